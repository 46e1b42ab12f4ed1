package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class GetDirInfoData implements BufferSerializable {
    public int currentNum;

    public int todo;

    @Override
    public byte[] getBuffer() {
        int length = 5;
        byte[] buffer = new byte[length];
        int index = 0;
        buffer[index++] = (byte) currentNum;
        buffer[index++] = (byte) (todo >> 0);
        buffer[index++] = (byte) (todo >> 8);
        buffer[index++] = (byte) (todo >> 16);
        buffer[index++] = (byte) (todo >> 24);
        return buffer;
    }
}
