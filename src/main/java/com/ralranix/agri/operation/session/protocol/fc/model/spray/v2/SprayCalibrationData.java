/*
 * Builds a one-byte payload that carries only the channel number. Only its low 8 bits are kept, so
 * 300 is sent as 44.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayCalibrationData implements BufferSerializable {
    private int channel;

    public SprayCalibrationData(int channel){
        this.channel = channel;
    }

    public SprayCalibrationData setChannel(int channel) {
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
