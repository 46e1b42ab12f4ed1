/*
 * Encodes takephoto_num as a two-byte little-endian request payload, low byte first. Only the
 * lower 16 bits are sent, so photo 1000 (0x03E8) goes out as 0xE8, 0x03.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class GetSurCameraTakePictureData implements BufferSerializable {
    /*
     * takephoto_num = 0  拍照编号
     * range:0-65535
     * */
    private int takephoto_num;

    @Override
    public byte[] getBuffer() {
        byte[] data = new byte[2];
        int pos = 0;
        data[pos++] = (byte) (takephoto_num);
        data[pos++] = (byte) (takephoto_num >> 8);
        return data;
    }

    public int getTakephoto_num() {
        return takephoto_num;
    }

    public GetSurCameraTakePictureData setTakephoto_num(int takephoto_num) {
        this.takephoto_num = takephoto_num;
        return this;
    }
}
