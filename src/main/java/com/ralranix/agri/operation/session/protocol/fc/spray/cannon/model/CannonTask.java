/*
 * Encodes a list of task segments into one byte array: a 1-byte count followed by a 12-byte record
 * per task. The count byte comes from the count field, not from tasks.size(), so the two are set
 * independently. The buffer length is tasks.size() * 12 + 1; for example, two tasks give 25 bytes.
 * Two-byte fields are written low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CannonTask implements BufferSerializable {
    public int count;
    public List<Task> tasks = new ArrayList<>();

    @Override
    public byte[] getBuffer() {
        int offset = 0;
        int length = tasks.size() * 12 + 1;
        byte[] buffer = new byte[length];
        int value;
        //[1 byte] count
        value = count;
        buffer[offset++] = (byte) value;
        //[12 byte] per Task
        for (Task info : tasks) {
            //[2 byte] Index
            value = info.Index;
            // Bits above 16 are dropped; for example, 70000 (0x11170) is written as 0x70, 0x11.
            buffer[offset++] = (byte) value;
            buffer[offset++] = (byte) (value >> 8);
            //[2 byte] 起始点
            value = info.StartTaskNumber;
            buffer[offset++] = (byte) value;
            buffer[offset++] = (byte) (value >> 8);
            //[2 byte] 结束点
            value = info.EndTaskNumber;
            buffer[offset++] = (byte) value;
            buffer[offset++] = (byte) (value >> 8);
            // Skips two bytes for Reserved0, which is never serialized. Those bytes stay zero from
            // the array allocation.
            offset += 2;
            //[1 byte] Task点数
            value = info.TaskPoints;
            // The (byte) cast keeps only the low 8 bits, so TaskPoints above 255 wraps.
            buffer[offset++] = (byte) value;

            // Three zero bytes for Reserved1 complete the 12-byte record: 6 for the three shorts,
            // 2 skipped, 1 for points and 3 skipped.
            offset += 3;
        }

        return buffer;
    }

    public static class Task {
        public int Index;

        public int StartTaskNumber;
        public int EndTaskNumber;

        public int[] Reserved0 = new int[2];
        public int TaskPoints;
        public int[] Reserved1 = new int[3];

        @Override
        public String toString() {
            return "Task{" +
                    "Index=" + Index +
                    ", StartTaskNumber=" + StartTaskNumber +
                    ", EndTaskNumber=" + EndTaskNumber +
                    ", Reserved0=" + Arrays.toString(Reserved0) +
                    ", TaskPoints=" + TaskPoints +
                    ", Reserved1=" + Arrays.toString(Reserved1) +
                    '}';
        }
    }
}
