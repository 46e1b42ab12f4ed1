/*
 * Encodes and parses a DLS find packet. getBuffer builds a 4-byte probe from a fixed prefix and
 * the device type. setBuffer reads a reply of at least 12 bytes into the device type, a 4-byte IP
 * address, a description version and a variable-length description.
 */
package com.ralranix.agri.operation.session.protocol.dls;

import app.protocol.dls.AbstractEndPoint;

import java.util.Arrays;

public final class DLSFindPack extends AbstractEndPoint {
    private byte[] description;
    private int descriptionVersion;
    private int deviceType;
    private byte[] ipAddress = new byte[4];
    /**
     * Defaults to 21320, the same value getBuffer writes; it is returned by getPrefix and shown by
     * toString.
     */
    private int prefix = 21320;

    @Override // app.protocol.dls.AbstractEndPoint
    public byte[] getBuffer() {
        // little-endian: fixed prefix 21320, then device type
        byte[] buffer = new byte[4];
        // 21320 is 0x5348, so bytes 0 and 1 are 0x48 then 0x53; with deviceType 0x0102 the probe
        // is 48 53 02 01.
        buffer[0] = (byte) 21320;
        buffer[1] = (byte) (21320 >> 8);
        int deviceType = this.deviceType;
        buffer[2] = (byte) deviceType;
        buffer[3] = (byte) (deviceType >> 8);
        return buffer;
    }

    public final byte[] getDescription() {
        return this.description;
    }

    public final int getDescriptionVersion() {
        return this.descriptionVersion;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final byte[] getIpAddress() {
        return this.ipAddress;
    }

    @Override // app.protocol.dls.AbstractEndPoint
    public int getPrefix() {
        return this.prefix;
    }

    /**
     * Twelve bytes form the fixed header: prefix at 0-1, device type at 2-3, IP at 4-7,
     * description version at 8-9 and the declared description length at 10-11.
     */
    public void setBuffer(byte[] buffer) {
        // bytes 0..1 hold the prefix and are not stored; values are little-endian
        if (buffer.length < 12) {
            throw new IllegalArgumentException("invalid find pack buffer length, " + buffer.length);
        }
        this.deviceType = (buffer[3] & 0xff) << 8 | (buffer[2] & 0xff);
        byte[] ipAddress = new byte[4];
        System.arraycopy(buffer, 4, ipAddress, 0, 4);
        this.ipAddress = ipAddress;
        this.descriptionVersion = (buffer[9] & 0xff) << 8 | (buffer[8] & 0xff);
        // The declared length is capped at the bytes actually present after the header, so
        // arraycopy stays within the buffer: a declared length of 100 in a 20-byte buffer copies
        // only 8 bytes.
        int length = Math.min((buffer[11] & 0xff) << 8 | (buffer[10] & 0xff), buffer.length - 12);
        byte[] description = new byte[length];
        System.arraycopy(buffer, 12, description, 0, length);
        this.description = description;
    }

    public final void setDescription(byte[] description) {
        this.description = description;
    }

    public final void setDescriptionVersion(int descriptionVersion) {
        this.descriptionVersion = descriptionVersion;
    }

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public final void setIpAddress(byte[] ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override // app.protocol.dls.AbstractEndPoint
    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DLSFindPack(prefix=");
        builder.append(getPrefix());
        builder.append(", deviceType=");
        builder.append(this.deviceType);
        builder.append(", ipAddress=");
        builder.append(Arrays.toString(this.ipAddress));
        builder.append(", descriptionVersion=");
        builder.append(this.descriptionVersion);
        builder.append(", description=");
        // The IP and the description print as lists of signed bytes, so an IP byte of 0xC0 shows
        // as -64.
        String arrays = Arrays.toString(this.description);
        builder.append(arrays);
        builder.append(')');
        return builder.toString();
    }
}
