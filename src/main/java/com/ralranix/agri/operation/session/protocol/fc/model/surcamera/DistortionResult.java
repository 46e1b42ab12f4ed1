/*
 * Decodes the one-byte distortion reply into state.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class DistortionResult implements BufferDeserializable {
    public int state;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // The first byte is read as unsigned, 0 to 255; null or empty input leaves state
        // unchanged.
        state = new Integer((int) (buffer[index++] & 0xFF)).shortValue();

    }
}
