/*
 * Sends a fixed four-byte request whose first byte is 0x03, and stores the first two reply bytes
 * as the command and result codes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCInsCalibrateStatus implements BufferSerializable, BufferDeserializable {
    public static final int READY = 1;
    public static final int CALIBRATING = 2;
    public static final int OK = 3;
    public static final int FAIL = 4;

    public int cmd;//指令编号
    public int result;//结果

    @Override
    public byte[] getBuffer() {
        return new byte[]{
                0x03,
                0x00,
                0x00,
                0x00,
        };
    }

    @Override
    public void setBuffer(byte[] buffer) {
        int index = 0;
        if (buffer == null) return;
        // A null reply or one shorter than 4 bytes is ignored, so earlier values stay.
        if (buffer.length < 4) return;
        // Masking with 0x00ff keeps the byte unsigned, so 0x80 reads as 128 rather than -128.
        cmd = (short) ((short) buffer[index++] & 0x00ff);//指令编号
        result = (short) ((short) buffer[index++] & 0x00ff);//结果
    }
}
