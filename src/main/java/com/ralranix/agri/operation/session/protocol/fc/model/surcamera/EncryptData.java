package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 修改加密key
 */
public class EncryptData implements BufferSerializable {

    public int encrypt_flag;

    public byte[] encrypt_key = new byte[16];

    public int todo;

    @Override
    public byte[] getBuffer() {

        int length = 2 + 16 + 2;
        byte[] buffer = new byte[length];
        int index = 0;

        buffer[index++] = (byte) encrypt_flag;
        buffer[index++] = (byte) (encrypt_flag >> 8);

        // Exactly 16 bytes are copied whatever the array length, so encrypt_key must hold at least
        // 16 bytes and any extra bytes are not sent.
        for (int i = 0; i < 16; i++) {
            buffer[index++] = encrypt_key[i];
        }

        buffer[index++] = (byte) todo;
        buffer[index++] = (byte) (todo >> 8);

        return buffer;
    }
}
