/*
 * Builds the task-list request as a 2-byte count followed by one fixed 16-byte record for each
 * MowerTask in the tasks list.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MowerTaskList implements BufferSerializable {
    /**
     * taskCount is written to the first two bytes as given; the buffer length is taken from
     * tasks.size(), not from this field.
     */
    public int taskCount;
    public List<MowerTask> tasks;

    public MowerTaskList() {
        tasks = new ArrayList<>();
    }

    @Override
    public byte[] getBuffer() {
        // Two tasks give 2 + 2*16 = 34 bytes. An empty list gives a 2-byte buffer holding only the
        // count.
        byte[] buffer = new byte[tasks.size() * 16 + 2];
        int offset = 0;
        buffer[offset++] = (byte) taskCount;
        buffer[offset++] = (byte) (taskCount >> 8);
        for (MowerTask task : tasks) {
            // Each record holds the index at +0, the start point at +2 and the end point at +4,
            // each low byte first, then mowSwitch as one byte at +6.
            int tempV = task.index;
            buffer[offset++] = (byte) tempV;
            buffer[offset++] = (byte) (tempV >> 8);

            tempV = task.startTaskPointNumber;
            buffer[offset++] = (byte) tempV;
            buffer[offset++] = (byte) (tempV >> 8);

            tempV = task.endTaskPointNumber;
            buffer[offset++] = (byte) tempV;
            buffer[offset++] = (byte) (tempV >> 8);

            tempV = task.mowSwitch;
            buffer[offset++] = (byte) tempV;

            // 9 reserved bytes per task are left zero
            offset += 9;
        }
        return buffer;
    }

    public static class MowerTask {
        public int index;
        public int startTaskPointNumber;
        public int endTaskPointNumber;
        public int mowSwitch;

        public int[] reserve;

        public MowerTask() {
            reserve = new int[9];
        }

        @Override
        public String toString() {
            return "Task{" +
                    "Index=" + index +
                    ", StartTaskPointNumber=" + startTaskPointNumber +
                    ", EndTaskPointNumber=" + endTaskPointNumber +
                    ", mow_switch=" + mowSwitch +
                    ", reserve=" + Arrays.toString(reserve) +
                    '}';
        }
    }
}
