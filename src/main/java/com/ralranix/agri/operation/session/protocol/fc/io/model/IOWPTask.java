/*
 * Serializes a list of waypoint-range IO tasks as one count byte followed by a 16-byte record per
 * task. Each record gives the task's index, start and end task numbers and four output bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IOWPTask implements BufferSerializable {
    public int count;

    public List<Task> tasks = new ArrayList<>();

    @Override
    public byte[] getBuffer() {
        // Each record has 2+2+2 bytes of 16-bit numbers, 4 output bytes and 6 reserved bytes, so
        // two tasks need 1 + 2*16 = 33 bytes.
        byte[] buffer = new byte[1 + this.tasks.size() * (2 + 2 + 2 + 4 + 6)];
        int index = 0;

        // The count byte is written as the caller set it and is not taken from tasks.size(); only
        // its low 8 bits are kept.
        buffer[index++] = (byte) this.count;

        for (Task task : this.tasks) {
            buffer[index++] = (byte) (task.Index);
            buffer[index++] = (byte) (task.Index >> 8);
            buffer[index++] = (byte) (task.StartTaskNumber);
            buffer[index++] = (byte) (task.StartTaskNumber >> 8);
            buffer[index++] = (byte) (task.EndTaskNumber);
            buffer[index++] = (byte) (task.EndTaskNumber >> 8);
            buffer[index++] = (byte) (task.Output);
            buffer[index++] = (byte) (task.OutputIo);
            buffer[index++] = (byte) (task.Output5v);
            buffer[index++] = (byte) (task.Output48v);
            // The six reserved bytes of each record are stepped over and stay zero.
            index += 6;
        }
        return buffer;
    }

    public static class Task {
        public int Index;
        public int StartTaskNumber;
        public int EndTaskNumber;
        public int Output;
        public int OutputIo;
        public int Output5v;
        public int Output48v;
        public int[] Reserved1 = new int[6];

        @Override
        public String toString() {
            return "Task{" +
                    "Index=" + Index +
                    ", StartTaskNumber=" + StartTaskNumber +
                    ", EndTaskNumber=" + EndTaskNumber +
                    ", Output=" + Output +
                    ", OutputIo=" + OutputIo +
                    ", Output5v=" + Output5v +
                    ", Output48v=" + Output48v +
                    ", Reserved1=" + Arrays.toString(Reserved1) +
                    '}';
        }
    }
}
