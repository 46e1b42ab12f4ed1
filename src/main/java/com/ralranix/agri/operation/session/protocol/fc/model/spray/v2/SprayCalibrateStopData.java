/*
 * Builds the one-byte payload that stops calibration on a channel. Only the channel's low 8 bits
 * are kept, so 256 is sent as 0.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayCalibrateStopData implements BufferSerializable {
    private int channel;

    public SprayCalibrateStopData(int channel){
        this.channel = channel;
    }

    public SprayCalibrateStopData setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public byte[] getBuffer(){
        byte[] bytes = new byte[1];
        int offset = 0;
        bytes[offset++] = (byte) channel;
        return bytes;
    }
}
