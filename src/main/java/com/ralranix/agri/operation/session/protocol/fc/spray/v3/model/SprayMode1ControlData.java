/*
 * Encodes four pump rates as 16-bit little-endian values followed by four one-byte atomizer speed
 * levels, giving a fixed 12-byte payload, and decodes the same layout back into the arrays.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

public class SprayMode1ControlData extends SprayControlData {
    public int[] PumpRate = new int[4];
    public short[] AtomizerSpeedLevel = new short[4];

    @Override
    public byte[] getBuffer() {
        // 8 bytes hold the four two-byte pump rates and 4 hold the levels; only the low 16 bits of
        // each rate are kept.
        byte[] buff = new byte[8 + 4];
        int pos = 0;
        for (int i = 0; i < 4; i++) {
            int pump = PumpRate[i];
            buff[pos++] = (byte) pump;
            buff[pos++] = (byte) (pump >> 8);
        }
        for (int i = 0; i < 4; i++) {
            buff[pos++] = (byte) AtomizerSpeedLevel[i];
        }
        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        checkBuffer(buffer, 12);

        int pos = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff stops sign extension, so the bytes 0x34, 0x12 decode to 0x1234.
            PumpRate[i] = (buffer[pos++] & 0xff);
            PumpRate[i] |= (buffer[pos++] & 0xff) << 8;
        }
        for (int i = 0; i < 4; i++) {
            AtomizerSpeedLevel[i] = (short) (buffer[pos++] & 0xff);
        }
    }
}
