/*
 * Converts a pump speed, stored as 16 bits little-endian, and an atomizer speed level, stored as
 * one byte, to a 4-byte payload and back.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

public class SprayMode5ControlData extends SprayControlData {
    public int PumpSpeed;
    public int AtomizerSpeedLevel;

    @Override
    public byte[] getBuffer() {
        // The fourth byte stays zero, and only the low bits of each field are kept.
        byte[] buff = new byte[4];
        int pos = 0;
        buff[pos++] = (byte) PumpSpeed;
        buff[pos++] = (byte) (PumpSpeed >> 8);
        buff[pos++] = (byte) AtomizerSpeedLevel;
        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        checkBuffer(buffer,4);

        int pos = 0;
        // At least 4 bytes are required by the check above, but only three are read.
        PumpSpeed = (buffer[pos++] & 0xff);
        PumpSpeed |= (buffer[pos++] & 0xff) << 8;
        AtomizerSpeedLevel = (short) (buffer[pos++] & 0xff);
    }
}
