/*
 * Decodes a one-byte light mode reply into mode as an unsigned value from 0 to 255, ignoring a
 * null or empty buffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class LightModeResult implements BufferDeserializable {

    public int mode;

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (bytes.length < 1) {
            return;
        }
        // Masking with 255 undoes sign extension, so byte 0xFF yields 255, not -1.
        mode = (short) ((short) bytes[0] & 255);
    }
}
