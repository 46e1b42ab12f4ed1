/*
 * Sends the low 16 bits of flags as two bytes, low byte first: 0x0103 becomes 0x03, 0x01.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class TestModeData implements BufferSerializable {

    private final int flags;

    public TestModeData(int flags) {
        this.flags = flags;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[2];
        int offsetIndex = 0;
        buffer[offsetIndex] = (byte) (flags);
        buffer[offsetIndex + 1] = (byte) (flags >> 8);
        return buffer;
    }
}
