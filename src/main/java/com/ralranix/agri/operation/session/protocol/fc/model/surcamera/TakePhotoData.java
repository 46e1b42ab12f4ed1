/*
 * Builds the two-byte photo request with takephoto_num as a little-endian 16-bit count.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 请求拍照
 */
public class TakePhotoData implements BufferSerializable {

    public int takephoto_num;


    @Override
    public byte[] getBuffer() {
        int length = 2;
        byte[] buffer = new byte[length];
        int index = 0;

        // Low byte first: a count of 300 (0x012C) is sent as 0x2C, 0x01, and counts above 65535
        // lose their upper bits.
        buffer[index++] = (byte) takephoto_num;
        buffer[index++] = (byte) (takephoto_num >> 8);

        return buffer;
    }
}
