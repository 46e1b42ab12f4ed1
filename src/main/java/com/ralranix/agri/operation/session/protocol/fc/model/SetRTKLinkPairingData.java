/*
 * Builds a 12-byte pairing command whose only non-zero byte is the low 8 bits of channel, at index
 * 9.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetRTKLinkPairingData implements BufferSerializable {

    private final int channel;

    public SetRTKLinkPairingData(int channel) {
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[12];
        int offsetIndex = 0;
        offsetIndex += 9;
        buffer[offsetIndex] = (byte) channel;
        return buffer;
    }
}
