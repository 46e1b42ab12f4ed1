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
        // As SprayConfigData writes it: byte 3 is padding, the width is bytes 4-5 and bytes 0-1
        // are the pump flow or the dose.
        offset++;
        width = (((bytes[offset++] & 0xff)) | ((bytes[offset++] & 0xff) << 8));
        dose = pumpFlow;
    }
}
