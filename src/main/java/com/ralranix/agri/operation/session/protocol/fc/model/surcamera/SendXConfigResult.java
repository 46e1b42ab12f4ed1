/*
 * Decodes the configuration reply into result from the first two bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SendXConfigResult implements BufferDeserializable {
    public int result;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        // The reply must hold at least two bytes; null or empty input leaves result unchanged.
        int index = 0;

        // little-endian unsigned 16-bit value
        result = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;

    }
}
