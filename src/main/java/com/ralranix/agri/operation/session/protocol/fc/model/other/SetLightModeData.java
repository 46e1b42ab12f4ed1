/*
 * Encodes a light mode value as a single byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetLightModeData implements BufferSerializable {

    private int param;


    public SetLightModeData(int param) {
        this.param = param;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        int p =0;
        // Only the low 8 bits are sent, so 257 goes out as 1.
        byte v = (byte)(param & 255);
        buffer[p++] = v;
        return buffer;
    }

    /**
     * Returns this so the value can be changed and chained before getBuffer.
     */
    public SetLightModeData setParam(int param) {
        this.param = param;
        return this;
    }
}
