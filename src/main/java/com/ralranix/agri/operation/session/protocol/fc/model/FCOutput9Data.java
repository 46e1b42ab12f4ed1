/*
 * Keeps one status value: setBuffer takes byte 0 as 0..255 from frames of at least 8 bytes, and
 * getBuffer returns a new one-byte array holding 9.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 组合导航板数据
 */
public class FCOutput9Data implements BufferSerializable, BufferDeserializable {
    public int Status;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        // A null frame, or one under 8 bytes, leaves Status as it was, which is 0 on a new object.
        if (data.length < 8) {
            return;
        }
        int i = 0;
        Status = data[i++] & 0xff;
    }

    @Override
    public String toString() {
        return "FCOutput9Data{" +
                "Status=" + Status +
                '}';
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        int i = 0;
        buffer[i++] = 9;
        return buffer;
    }
}
