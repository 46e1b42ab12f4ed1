/*
 * Serializes eight head speeds into an 8-byte payload, one byte per head.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayHeadData implements BufferSerializable {
    private int[] headSpeed;

    public SetSprayHeadData() {
        this(new int[8]);
    }

    public SetSprayHeadData(int[] headSpeed) {
        this.headSpeed = headSpeed;
    }

    public SetSprayHeadData setHeadSpeed(int[] headSpeed) {
        this.headSpeed = headSpeed;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        int index = 0;
        byte[] data = new byte[8];
        for (int i = 0; i < 8; i++) {
            // The array needs at least eight entries, or this throws. Extra entries are ignored,
            // and each value keeps only its low byte.
            int item = headSpeed[i];
            data[index++] = (byte) item;
        }
        return data;
    }
}
