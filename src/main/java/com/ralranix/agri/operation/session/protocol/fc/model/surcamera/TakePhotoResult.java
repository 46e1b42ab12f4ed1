/*
 * Decodes a reply whose first two bytes hold an unsigned little-endian 16-bit photo number. Null
 * or empty input leaves photo_num unchanged.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class TakePhotoResult implements BufferDeserializable {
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
        // The shift promotes both bytes to int, so 0x34 then 0x12 gives 0x1234 = 4660, in the
        // range 0 to 65535.
        photo_num = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
    }
}
