/*
 * Decodes a one-byte SD card state into data as 0 to 255, skipping a null buffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SDCardStateResult implements BufferDeserializable {

    public int data;


    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // An empty array throws here, since only null is checked.
        data = (short) ((short) bytes[0] & 255);
    }
}
