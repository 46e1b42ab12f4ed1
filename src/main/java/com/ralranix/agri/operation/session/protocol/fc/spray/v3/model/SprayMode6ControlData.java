/*
 * Builds a 4-byte payload of a channel byte, a zero pad byte and a 16-bit little-endian pump
 * speed, and parses the same layout back into the fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

public class SprayMode6ControlData extends SprayControlData {
    public short Channel;
    public int PumpSpeed;

    public SprayMode6ControlData(short channel, int pumpSpeed) {
        Channel = channel;
        PumpSpeed = pumpSpeed;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buff = new byte[1 + 1 + 2];
        int pos = 0;
        buff[pos++] = (byte) Channel;
        // Byte 1 is padding, and setBuffer skips it too, so the pump speed sits at offsets 2 and
        // 3.
        pos++;
        buff[pos++] = (byte) PumpSpeed;
        buff[pos++] = (byte) (PumpSpeed >> 8);
        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        checkBuffer(buffer, 4);

        int pos = 0;
        // Masking with 0xff gives a channel of 0 to 255 rather than a negative short.
        Channel = (short) (buffer[pos++] & 0xff);
        pos++;
        PumpSpeed = (buffer[pos++] & 0xff);
        PumpSpeed|= (buffer[pos++] & 0xff)<<8;

    }
}
