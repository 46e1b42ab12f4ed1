/*
 * Produces a fixed 4-byte frame whose first byte is 3 and whose other three bytes are zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class EmulatorStatusData implements BufferSerializable {

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) 3;
        return buffer;
    }
}
