/*
 * Passes bytes through unchanged in both directions and keeps the same array reference it is given
 * rather than a copy; getBuffer returns an empty array when nothing is held, so it never returns
 * null.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class RawData implements BufferSerializable, BufferDeserializable {
    public byte[] buffer;

    public RawData() {
    }

    @Override
    public byte[] getBuffer() {
        if (buffer == null) {
            return new byte[0];
        }
        return buffer;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public RawData(byte[] buffer) {
        this.buffer = buffer;
    }
}
