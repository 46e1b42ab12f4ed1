/*
 * Builds the one-byte resolution request from resolution_mode.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetPixelData implements BufferSerializable {

    public int resolution_mode;


    @Override
    public byte[] getBuffer() {

        int length = 1;
        byte[] buffer = new byte[length];
        int index = 0;

        // Only the low 8 bits are sent, so the values range from 0 to 255.
        buffer[index++] = (byte) resolution_mode;

        return buffer;
    }
}
