/*
 * Serializes a spray disable setting as a four-byte payload. Its first byte is the segment count
 * cut to eight bits, and the other three bytes stay zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayDisableConfigData implements BufferSerializable {

    private int segmentCount;

    public SetSprayDisableConfigData(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        int index = 0;
        buffer[index++] = (byte) segmentCount;
        return buffer;
    }
}
