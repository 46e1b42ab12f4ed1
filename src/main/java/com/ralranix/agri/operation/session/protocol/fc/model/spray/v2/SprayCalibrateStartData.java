/*
 * Builds the 4-byte payload that starts a spray calibration. The channel goes in byte 0, byte 1 is
 * left zero, and the speed is written as a 16-bit value, low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayCalibrateStartData implements BufferSerializable {
    private int channel;
    private int speed;

    public SprayCalibrateStartData(int channel, int speed){
        this.channel = channel;
        this.speed = speed;
    }

    public SprayCalibrateStartData setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public SprayCalibrateStartData setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[4];
        int offset = 0;
        bytes[offset++] = (byte) channel;
        // Byte 1 is skipped, so the speed starts at byte 2.
        offset++;
        // A speed of 1000 (0x03E8) is written as 0xE8 and then 0x03; bits above the 16th are
        // dropped.
        bytes[offset++] = (byte) speed;
        bytes[offset++] = (byte) (speed >> 8);
        return bytes;
    }
}
