/*
 * Packs a dosage, a span and a droplet value into an 8-byte payload and reads them back, with
 * dosage and span as 16-bit little-endian values and droplet as one byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

public class SprayMode2ControlData extends SprayControlData {
    public int Dosage;
    public int Span;
    public int Droplet;

    @Override
    public byte[] getBuffer() {
        // The buffer is 8 bytes long; the bytes after the droplet byte stay zero.
        byte[] buff = new byte[2 + 2 + 2 + 2];
        int pos = 0;
        buff[pos++] = (byte) Dosage;
        buff[pos++] = (byte) (Dosage >> 8);
        buff[pos++] = (byte) Span;
        buff[pos++] = (byte) (Span >> 8);
        buff[pos++] = (byte) Droplet;
        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        checkBuffer(buffer, 8);

        int pos = 0;
        // Each value is rebuilt low byte first, so 0x10, 0x27 gives Dosage 10000.
        Dosage = (buffer[pos++] & 0xff);
        Dosage |= (buffer[pos++] & 0xff) << 8;
        Span = (buffer[pos++] & 0xff);
        Span |= (buffer[pos++] & 0xff) << 8;
        Droplet = (short) (buffer[pos++] & 0xff);

    }
}
