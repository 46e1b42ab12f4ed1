/*
 * Encodes an RTK config request as a 12-byte frame that is all zero except the channel.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetXLinkRTKConfigData implements BufferSerializable {


    private final int channel;

    public SetXLinkRTKConfigData(int channel) {
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[12];

        // The channel goes at offset 9, low byte only; the other eleven bytes stay zero.
        buffer[0+9] = (byte)channel;

        return buffer;
    }
}
