package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayConfigResult implements BufferDeserializable {
    public int width;
    public int pumpFlow;
    public int dose;
    public int headSpeed;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) return;
        // Needs 8 bytes, laid out as SetSprayConfigData writes them. pumpFlow, which is also the
        // dose, comes from bytes 0-1, low byte first, headSpeed is byte 2 read as 0-255, byte 3
        // is padding and width comes from bytes 4-5.
        if (data.length < 8) return;
        int index = 0;
        pumpFlow = data[index++] & 0xFF | ((data[index++] & 0xFF) << 8);
        headSpeed = (short) (short) ((short) data[index++] & 0xFF);
        index++;
        width = data[index++] & 0xFF | ((data[index++] & 0xFF) << 8);
        dose = pumpFlow;
    }
}
