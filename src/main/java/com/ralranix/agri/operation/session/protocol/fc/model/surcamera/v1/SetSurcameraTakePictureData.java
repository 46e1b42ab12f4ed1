/*
 * Encodes a take-picture flag as a two-byte little-endian value: 1 when takePicture is set, 0
 * otherwise. With the default false flag the buffer is {0x00, 0x00}.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSurcameraTakePictureData implements BufferSerializable {
    private boolean takePicture;

    @Override
    public byte[] getBuffer() {
        byte[] data = new byte[2];
        int pos = 0;
        int value=takePicture?1:0;
        data[pos++] = (byte) (value);
        data[pos++] = (byte) (value >> 8);
        return data;
    }

    public boolean isTakePicture() {
        return takePicture;
    }

    public SetSurcameraTakePictureData setTakePicture(boolean takePicture) {
        this.takePicture = takePicture;
        return this;
    }
}
