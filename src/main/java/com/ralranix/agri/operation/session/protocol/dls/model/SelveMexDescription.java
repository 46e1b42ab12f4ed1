/*
 * Parses in two stages: first the shared header, then, if the buffer is long enough, a raw 16-byte
 * serial and a length byte. Both are kept exactly as read.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

import java.util.Arrays;

public final class SelveMexDescription extends Description {
    private byte[] sn = new byte[16];
    private int snLength;

    public final byte[] getSn() {
        return this.sn;
    }

    public final int getSnLength() {
        return this.snLength;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes.length < 20)
            return;
        ByteReader bc = new ByteReader(bytes);
        setHardwareVersion(bc.readUnsignedInt());
        setFirmwareVersion(bc.readUnsignedInt());
        byte[] deviceId = bc.readBytes(12);
        setDeviceId(deviceId);
        // A buffer of 20 to 36 bytes gives the header only, leaving sn as its initial 16-byte
        // array and snLength at 0. A buffer of 37 bytes or more adds sn from bytes 20 to 35 and
        // snLength from byte 36.
        if (bytes.length < 37)
            return;
        byte[] sn = bc.readBytes(16);
        this.sn = sn;
        this.snLength = bc.readUnsignedByte();
    }

    public final void setSn(byte[] sn) {
        this.sn = sn;
    }

    public final void setSnLength(int snLength) {
        this.snLength = snLength;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(sn=");
        sb.append(Arrays.toString(this.sn));
        sb.append(", ");
        sb.append("snLength=");
        sb.append(this.snLength);
        sb.append(')');
        return sb.toString();
    }
}
