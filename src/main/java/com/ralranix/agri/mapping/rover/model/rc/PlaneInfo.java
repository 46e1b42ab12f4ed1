/*
 * Holds pairing data for an aircraft link: air and ground addresses, a mesh id, a 12-byte id, two
 * pairs of link keys and a channel. getBuffer packs them into a fixed 44-byte frame for the
 * session protocol, and toString prints the same values for logs. Fields are mutable and start as
 * zero-filled arrays.
 */
package com.ralranix.agri.mapping.rover.model.rc;

import app.rover.buffer.ByteReader;
import app.util.ByteConverter;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class PlaneInfo implements BufferSerializable {
    private int channel;
    private byte[] airAddress = new byte[4];
    private byte[] gndAddress = new byte[4];
    private byte[] meshId = new byte[4];
    private byte[] fcId = new byte[12];
    /**
     * Link keys are kept as long so each entry can hold an unsigned 32-bit value. Only indexes 0
     * and 1 of each array are written to the frame.
     */
    private long[] app_linkKey = new long[2];
    private long[] rc_linkKey = new long[2];

    public final byte[] getAirAddress() {
        return this.airAddress;
    }

    public final long[] getApp_linkKey() {
        return this.app_linkKey;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        // The frame is 4 + 4 + 4 + 12 bytes of addresses and ids, 4 × 4 bytes of link keys, 1
        // channel byte and 3 skipped bytes: 24 + 16 + 1 + 3 = 44. The sum holds only while the
        // arrays keep their default lengths, so setters given other lengths change the layout.
        ByteReader byteReader = new ByteReader(44);
        byteReader.writeBytes(this.airAddress);
        byteReader.writeBytes(this.gndAddress);
        byteReader.writeBytes(this.meshId);
        byteReader.writeBytes(this.fcId);
        byteReader.writeUnsignedInt(this.app_linkKey[0]);
        byteReader.writeUnsignedInt(this.app_linkKey[1]);
        byteReader.writeUnsignedInt(this.rc_linkKey[0]);
        byteReader.writeUnsignedInt(this.rc_linkKey[1]);
        // Channel goes out as a single unsigned byte, so values are expected in the range 0 to
        // 255.
        byteReader.writeUnsignedByte(this.channel);
        // Pads the frame from 41 to 44 bytes, a 4-byte boundary, after the lone channel byte.
        byteReader.skipBytes(3);
        byte[] buffer = byteReader.buffer;
        return buffer;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final byte[] getFcId() {
        return this.fcId;
    }

    public final byte[] getGndAddress() {
        return this.gndAddress;
    }

    public final byte[] getMeshId() {
        return this.meshId;
    }

    public final long[] getRc_linkKey() {
        return this.rc_linkKey;
    }

    public final void setAirAddress(byte[] airAddress) {
        this.airAddress = airAddress;
    }

    public final void setApp_linkKey(long[] app_linkKey) {
        this.app_linkKey = app_linkKey;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setFcId(byte[] fcId) {
        this.fcId = fcId;
    }

    public final void setGndAddress(byte[] gndAddress) {
        this.gndAddress = gndAddress;
    }

    public final void setMeshId(byte[] meshId) {
        this.meshId = meshId;
    }

    public final void setRc_linkKey(long[] rc_linkKey) {
        this.rc_linkKey = rc_linkKey;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("PlaneInfo(airAddress=");
        builder.append(ByteConverter.formatBytes(this.airAddress));
        builder.append(',');
        builder.append(" gndAddress=");
        builder.append(ByteConverter.formatBytes(this.gndAddress));
        builder.append(',');
        builder.append(" meshId=");
        builder.append(ByteConverter.formatBytes(this.meshId));
        builder.append(',');
        builder.append(" fcId=");
        builder.append(ByteConverter.formatBytes(this.fcId));
        builder.append(',');
        builder.append(" app_linkKey=");
        builder.append(Arrays.toString(this.app_linkKey));
        builder.append(',');
        builder.append(" rc_linkKey=");
        builder.append(Arrays.toString(this.rc_linkKey));
        builder.append(',');
        builder.append(" channel=");
        builder.append(this.channel);
        builder.append(')');
        return builder.toString();
    }
}
