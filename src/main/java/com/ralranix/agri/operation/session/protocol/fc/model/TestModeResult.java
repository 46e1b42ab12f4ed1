/*
 * Decodes a two-byte reply into flags; null or shorter input returns early and leaves flags at its
 * previous value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * 测试模式结果回复报文
 */
public class TestModeResult implements BufferDeserializable {

    public int flags;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length < 2) {
            return;
        }
        // 16-bit little-endian flags
        int offset = 0;
        // The low byte comes first, so data {0x34, 0x12} gives flags 0x1234.
        flags = (((int) data[offset++]) & 0xff)
                | ((((int) data[offset++]) & 0xff) << 8);
    }

}
