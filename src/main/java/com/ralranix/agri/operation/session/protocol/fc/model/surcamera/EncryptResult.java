package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class EncryptResult implements BufferDeserializable {

    public int encrypt_flag;

    public int todo;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // Reads bytes 0 to 3, so the reply needs at least four bytes; null or empty input leaves
        // both fields unchanged.
        encrypt_flag = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
        index += 2;

        todo = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
    }

    @Override
    public String toString() {
        return "EncryptResult{" +
                "encrypt_flag=" + encrypt_flag +
                ", todo=" + todo +
                '}';
    }
}
