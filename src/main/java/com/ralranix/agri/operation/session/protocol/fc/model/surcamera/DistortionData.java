/*
 * Builds the one-byte lens-distortion request from state.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 请求修正镜头畸变
 */
public class DistortionData implements BufferSerializable {

    public int state;

    @Override
    public byte[] getBuffer() {

        int length = 1;
        byte[] buffer = new byte[length];
        int index = 0;

        // Only the low 8 bits of state are kept, so 256 would be sent as 0.
        buffer[index++] = (byte) state;

        return buffer;
    }
}
