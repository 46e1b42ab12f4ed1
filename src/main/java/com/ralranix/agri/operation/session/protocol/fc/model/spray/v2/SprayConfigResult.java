package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayConfigResult implements BufferDeserializable {
    public int pumpFlow;
    public int headSpeed;
    public int dose;
    public int width;

    @Override
    public void setBuffer(byte[] bytes) {
        if(bytes == null)return;
        if(bytes.length < 8)return;
        int offset = 0;
        pumpFlow = (((bytes[offset++] & 0xff)) | ((bytes[offset++] & 0xff) << 8));
        headSpeed = (short) ((short) bytes[offset++] & 0xff);
    }
}
