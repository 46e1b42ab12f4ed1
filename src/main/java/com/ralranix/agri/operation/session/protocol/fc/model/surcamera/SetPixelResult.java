/*
 * Decodes the one-byte resolution reply into resolution_mode.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SetPixelResult implements BufferDeserializable {

    public int resolution_mode;


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // The first byte is read as unsigned, 0 to 255; null or empty input leaves the field
        // unchanged.
        resolution_mode = new Integer((int) (buffer[index++] & 0xFF)).shortValue();

    }
}
