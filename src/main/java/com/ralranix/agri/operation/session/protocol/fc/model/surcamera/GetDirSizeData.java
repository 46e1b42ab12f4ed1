package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class GetDirSizeData implements BufferSerializable {

    public int todo;

    @Override
    public byte[] getBuffer() {
        int length = 4;
        byte[] buffer = new byte[length];
        int index = 0;

        // Shifts of 0, 8, 16 and 24 write the low byte first, so 0x0A0B0C0D is sent as 0D, 0C, 0B,
        // 0A.
        buffer[index++] = (byte) (todo >> 0);
        buffer[index++] = (byte) (todo >> 8);
        buffer[index++] = (byte) (todo >> 16);
        buffer[index++] = (byte) (todo >> 24);

        return buffer;
    }
}
