/*
 * Decodes a take-picture reply whose first two bytes are an unsigned little-endian photo number
 * from 0 to 65535. Bytes 0x0A, 0x00 give 10, and null or empty input leaves photo_num as it was.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SurCameraTakePictureResult implements BufferDeserializable {
    public int photo_num;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 0) {
            return;
        }
        int pos = 0;
       this.photo_num = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
    }

    @Override
    public String toString() {
        return "Result{" +
                "photo_num=" + photo_num +
                '}';
    }
}
