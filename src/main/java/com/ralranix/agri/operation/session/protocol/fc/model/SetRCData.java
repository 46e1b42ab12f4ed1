/*
 * Packs eight channel values into a 16-byte array, each written as an unsigned short in channel
 * order. The values come from the constructor and can be changed one at a time through chainable
 * setters before getBuffer reads them.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetRCData implements BufferSerializable {
    private int channel1;
    private int channel2;
    private int channel3;
    private int channel4;
    private int channel5;
    private int channel6;
    private int channel7;
    private int channel8;

    /**
     * All eight channels are required, because no empty constructor is declared.
     */
    public SetRCData(int channel1, int channel2, int channel3, int channel4, int channel5, int channel6, int channel7, int channel8) {
        this.channel1 = channel1;
        this.channel2 = channel2;
        this.channel3 = channel3;
        this.channel4 = channel4;
        this.channel5 = channel5;
        this.channel6 = channel6;
        this.channel7 = channel7;
        this.channel8 = channel8;
    }

    @Override
    public byte[] getBuffer() {
        // Eight channels at 2 bytes each fill the 16-byte buffer exactly, with channel1 at offset
        // 0 and channel8 at offset 14.
        ByteReader byteWritter = new ByteReader(16);
        byteWritter.writeUnsignedShortValue(this.channel1);
        byteWritter.writeUnsignedShortValue(this.channel2);
        byteWritter.writeUnsignedShortValue(this.channel3);
        byteWritter.writeUnsignedShortValue(this.channel4);
        byteWritter.writeUnsignedShortValue(this.channel5);
        byteWritter.writeUnsignedShortValue(this.channel6);
        byteWritter.writeUnsignedShortValue(this.channel7);
        byteWritter.writeUnsignedShortValue(this.channel8);
        return byteWritter.buffer;
    }

    /**
     * Each setter returns this, as in rc.setChannel3(1500).setChannel4(1500). New values reach the
     * bytes only on the next getBuffer call.
     */
    public SetRCData setChannel1(int channel1) {
        this.channel1 = channel1;
        return this;
    }

    public SetRCData setChannel2(int channel2) {
        this.channel2 = channel2;
        return this;
    }

    public SetRCData setChannel3(int channel3) {
        this.channel3 = channel3;
        return this;
    }

    public SetRCData setChannel4(int channel4) {
        this.channel4 = channel4;
        return this;
    }

    public SetRCData setChannel5(int channel5) {
        this.channel5 = channel5;
        return this;
    }

    public SetRCData setChannel6(int channel6) {
        this.channel6 = channel6;
        return this;
    }

    public SetRCData setChannel7(int channel7) {
        this.channel7 = channel7;
        return this;
    }

    public SetRCData setChannel8(int channel8) {
        this.channel8 = channel8;
        return this;
    }
}
