/*
 * Holds a set of addresses, ids, two pairs of link keys and a channel, and packs them into the
 * fixed 44-byte frame that getBuffer returns. The setters store the given arrays as they are, and
 * each getter returns the stored array itself rather than a copy. A change made through either is
 * therefore seen by the next getBuffer call. The frame layout depends on every array keeping its
 * default length.
 */
package com.ralranix.geo.selvemex.device.model.rc;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

import app.util.ByteConverter;

public final class PlaneInfo implements BufferSerializable {
    private byte[] airAddress = new byte[4];
    private byte[] gndAddress = new byte[4];
    private byte[] meshId = new byte[4];
    private byte[] fcId = new byte[12];
    /**
     * Each link key array needs at least two elements, because getBuffer reads indices 0 and 1 and
     * writes each one as an unsigned 4-byte value.
     */
    private long[] app_linkKey = new long[2];
    private long[] rc_linkKey = new long[2];
    private int channel;

    public final byte[] getAirAddress() {
        return this.airAddress;
    }

    public final long[] getApp_linkKey() {
        return this.app_linkKey;
    }

    @Override
    public byte[] getBuffer() {
        // 44-byte frame: addresses, ids, link keys (4 bytes each), channel byte and 3 padding bytes
        ByteReader byteReader = new ByteReader(44);
        // Offsets are airAddress 0 to 3, gndAddress 4 to 7, meshId 8 to 11, fcId 12 to 23, app
        // keys 24 to 31, rc keys 32 to 39, channel 40 and padding 41 to 43. This holds only while
        // the byte arrays keep lengths 4, 4, 4 and 12, since writeBytes writes whatever array it
        // is given.
        byteReader.writeBytes(this.airAddress);
        byteReader.writeBytes(this.gndAddress);
        byteReader.writeBytes(this.meshId);
        byteReader.writeBytes(this.fcId);
        byteReader.writeUnsignedInt(app_linkKey[0]);
        byteReader.writeUnsignedInt(app_linkKey[1]);

        byteReader.writeUnsignedInt(rc_linkKey[0]);
        byteReader.writeUnsignedInt(rc_linkKey[1]);

        // Channel takes a single unsigned byte, so values are expected in 0 to 255.
        byteReader.writeUnsignedByte(channel);
        byteReader.skipBytes(3);

        // The writer's own backing array is returned as the frame.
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

    @Override
    public String toString() {
        // Byte arrays are rendered through ByteConverter.formatBytes, while the link keys go
        // through Arrays.toString and so appear as decimal numbers.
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
