/*
 * Builds an 8-byte payload with one head speed per byte, taken from the first eight entries of the
 * array.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayHeadData implements BufferSerializable {
    private int[] headSpeed;

    public SprayHeadData(int[] headSpeed) {
        this.headSpeed = headSpeed;
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[(0 + (1 * 8))];
        int offset = 0;
        // The array needs at least eight entries. Speeds above 255 keep only their low byte.
        for (int i = 0; i < 8; i++) {
            bytes[offset++] = (byte) headSpeed[i];
        }
        return bytes;
    }

    public SprayHeadData(){
        this(new int[8]);
    }
}
