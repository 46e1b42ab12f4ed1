/*
 * Serializes a task list as one count byte followed by a 12-byte record for each TaskPoint, in
 * list order. count is written as set and is not derived from the list size.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarSpreadTaskListConfig implements BufferSerializable {

    public int count;
    public List<TaskPoint> TaskPointData = new ArrayList<>();


    @Override
    public byte[] getBuffer() {
        // The size is 1 plus 12 per point, so two points give 25 bytes, with the second record at
        // offset 13.
        byte[] arr = new byte[1 + 12 * TaskPointData.size()];
        int offset = 0;
        arr[offset++] = (byte) count;

        for (TaskPoint info : TaskPointData) {
            // Record layout: Index at 0-1, start point at 2-3 and end point at 4-5, each low byte
            // first, then reserved 6-7, the low byte of TaskPoints at 8 and reserved 9-11.
            arr[offset++] = (byte) info.Index;
            arr[offset++] = (byte) (info.Index >> 8);

            arr[offset++] = (byte) info.StartTaskPointNumber;
            arr[offset++] = (byte) (info.StartTaskPointNumber >> 8);

            arr[offset++] = (byte) info.EndTaskPointNumber;
            arr[offset++] = (byte) (info.EndTaskPointNumber >> 8);

            offset += 2;

            arr[offset++] = (byte) info.TaskPoints;

            offset += 3;
        }
        return arr;
    }

    /**
     * One task segment. Its Reserved arrays are never written, so their record bytes stay zero.
     */
    public static class TaskPoint {

        public int Index;//序号
        public int StartTaskPointNumber;//起始航点号
        public int EndTaskPointNumber;//终点航点号
        public int[] Reserved0 = new int[2];
        public int TaskPoints;//累计投撒点
        public int[] Reserved1 = new int[3];

        @Override
        public String toString() {
            return "Task{" +
                    "Index=" + Index +
                    ", StartTaskPointNumber=" + StartTaskPointNumber +
                    ", EndTaskPointNumber=" + EndTaskPointNumber +
                    ", Reserved0=" + Arrays.toString(Reserved0) +
                    ", TaskPoints=" + TaskPoints +
                    ", Reserved1=" + Arrays.toString(Reserved1) +
                    '}';
        }
    }
}
