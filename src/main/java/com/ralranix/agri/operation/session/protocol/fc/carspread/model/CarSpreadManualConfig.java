/*
 * Builds a fixed 37-byte manual-control payload from two transporter rates and two separator
 * levels. Bytes 8 onward stay zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class CarSpreadManualConfig implements BufferSerializable {

    public int[] TransporterRate = new int[2];

    public int[] SeparatorLevel = new int[2];


    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[37];
        int offset = 0;

        // Only indexes 0 and 1 of each array are read, so if either array is replaced by a shorter
        // one, getBuffer throws.
        final int value0 = TransporterRate[0];
        final int value1 = TransporterRate[1];
        final int value2 = SeparatorLevel[0];
        final int value3 = SeparatorLevel[1];

        // Each value is written as 16 bits, low byte first, in the order TransporterRate[0],
        // TransporterRate[1], SeparatorLevel[0], SeparatorLevel[1], at offsets 0, 2, 4 and 6. For
        // example, 300 becomes 0x2C, 0x01.
        arr[offset++] = (byte) value0;
        arr[offset++] = (byte) (value0 >> 8);

        arr[offset++] = (byte) value1;
        arr[offset++] = (byte) (value1 >> 8);


        arr[offset++] = (byte) value2;
        arr[offset++] = (byte) (value2 >> 8);

        arr[offset++] = (byte) value3;
        arr[offset++] = (byte) (value3 >> 8);

        return arr;
    }

    @Override
    public String toString() {
        return "CarSpreadManualConfig{" +
                "," +
                "TransporterRate=" + Arrays.toString(TransporterRate) +
                ",SeparatorLevel=" + Arrays.toString(SeparatorLevel) +
                '}';
    }
}
