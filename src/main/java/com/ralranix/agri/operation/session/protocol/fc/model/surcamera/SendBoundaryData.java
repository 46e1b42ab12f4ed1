/*
 * Builds a 43-byte boundary message holding three one-byte header values and then LEN four-byte
 * points.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class SendBoundaryData implements BufferSerializable {

    public int total;
    public int start;
    public int end;

    public static final int LEN = 10;       //最大10个
    public static final int POINT_SIZE = 5;


    /**
     * getBuffer always writes LEN entries, so unused slots are sent as whatever they hold, 0 by
     * default. A replacement array must have at least LEN elements.
     */
    public int[] points = new int[LEN];

    @Override
    public byte[] getBuffer() {
        // total, start, end + LEN points of 4 bytes each
        int length = 3 + LEN * 4;

        byte[] buffer = new byte[length];
        int index = 0;
        // total, start and end are each cut to their low 8 bits.
        buffer[index++] = (byte) total;
        buffer[index++] = (byte) start;
        buffer[index++] = (byte) end;
        // Each point is written little-endian: 0x12345678 becomes 78 56 34 12, and -1 becomes FF
        // FF FF FF.
        for (int i = 0; i < LEN; i++) {
            int point = points[i];
            buffer[index++] = (byte) point;
            buffer[index++] = (byte) (point >> 8);
            buffer[index++] = (byte) (point >> 16);
            buffer[index++] = (byte) (point >> 24);
        }
        return buffer;
    }

    @Override
    public String toString() {
        return "SendBoundaryData{" +
                "total=" + total +
                ", start=" + start +
                ", end=" + end +
                ", points=" + Arrays.toString(points) +
                '}';
    }
}
