package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class LoginCorsStatus implements BufferDeserializable {
    public int status;
    public byte[] mMountPoints = new byte[129];

    public LoginCorsStatus() {
    }

    @Override
    public void setBuffer(byte[] data) {
        ByteConverter.requireLength(data, 129);
        this.status = data[0] & 0xff;

        // Copies bytes 1 to 128. mMountPoints has 129 slots, so the last slot is never written
        // here.
        for (int i = 0; i < 128; ++i) {
            this.mMountPoints[i] = (byte) (data[i + 1] & 255);
        }

    }
}
