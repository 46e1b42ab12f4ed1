/*
 * Builds a one-byte payload holding the system mode, cut to its low 8 bits.
 * SetSprayControlDataData sends the same byte in front of extra control data.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayControlData implements BufferSerializable {
    private int SystemMode;

    public SetSprayControlData(int systemMode){
        SystemMode = systemMode;
    }

    public SetSprayControlData setSystemMode(int systemMode) {
        SystemMode = systemMode;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[1];
        int offset = 0;
        bytes[offset++] = (byte) SystemMode;
        return bytes;
    }
}
