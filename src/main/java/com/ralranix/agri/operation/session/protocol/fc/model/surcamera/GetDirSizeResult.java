package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class GetDirSizeResult implements BufferDeserializable {
    public int size;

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

        // Reads bytes 0 to 3, so the reply needs at least four bytes.
        size = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
        index += 2;

        todo = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
    }
}
