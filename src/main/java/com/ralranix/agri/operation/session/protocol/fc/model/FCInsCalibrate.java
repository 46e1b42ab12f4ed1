/*
 * Sends a fixed four-byte request whose first byte is 0x02, and reads the command and result bytes
 * from the reply.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCInsCalibrate implements BufferSerializable, BufferDeserializable {
    public static final int OK = 0;
    public static final int FAIL = 1;

    public int cmd;//指令编号
    public int result;//结果

    @Override
    public byte[] getBuffer() {
        return new byte[]{
                0x02,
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
        // Masking with 0x00ff makes the byte unsigned, so 0xFF reads as 255, not -1.
        cmd = (short) ((short) buffer[index++] & 0x00ff);//指令编号
        result = (short) ((short) buffer[index++] & 0x00ff);//结果
    }
}
