/*
 * Builds a fixed 37-byte standard-mode payload that holds the dosage, the span and two separator
 * levels. Reserved is not written, and bytes 12 onward stay zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class CarSpreadStandardConfig implements BufferSerializable {

    public int Dosage;  //用于匹配的亩用量

    public float span;

    public int[] Reserved = new int[3];

    public int[] SeparatorLevel = new int[2];


    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[37];
        int offset = 0;

        final long value = Dosage;
        final int value0 = SeparatorLevel[0];
        final int value1 = SeparatorLevel[1];

        // Dosage takes bytes 0-3, low byte first.
        arr[offset++] = (byte) value;
        arr[offset++] = (byte) (value >> 8);
        arr[offset++] = (byte) (value >> 16);
        arr[offset++] = (byte) (value >> 24);

        // Span is scaled by 10 and only its low 8 bits are kept, so 2.5 gives 25. Bytes 5-7 are
        // left zero.
        arr[offset++] = (byte) (span * 10);
        offset += 3;

        // The separator levels follow at offsets 8 and 10, each 16 bits, low byte first.
        arr[offset++] = (byte) value0;
        arr[offset++] = (byte) (value0 >> 8);

        arr[offset++] = (byte) value1;
        arr[offset++] = (byte) (value1 >> 8);

        return arr;
    }

    @Override
    public String toString() {
        return "CarSpreadStandardConfig{" +
                "Dosage=" + Dosage +
                ",span=" + span +
                ",Reserved=" + Arrays.toString(Reserved) +
                ",SeparatorLevel=" + Arrays.toString(SeparatorLevel) +
                '}';
    }
}
