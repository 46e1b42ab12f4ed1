/*
 * Holds addresses, ids, link keys, channel and rc_mode, and serialises them with ByteReader into a
 * buffer created with 44 bytes. It only writes: there is no parsing method, and every field
 * changes through plain setters before getBuffer is called.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

import app.util.ByteConverter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaneInfoData implements BufferSerializable {

    public static final Companion Companion = new Companion(null);
    public static final int RC_MODE_M = 3;
    public static final int RC_MODE_P = 0;
    public static final int RC_MODE_R = 2;
    /**
     * The array fields are stored by reference: setters keep the caller's array and getters return
     * the stored one, so changes made through either show up in the next getBuffer.
     */
    private byte[] airAddress = new byte[4];
    private byte[] gndAddress = new byte[4];
    private byte[] meshId = new byte[4];
    private byte[] fcId = new byte[12];
    private long[] app_linkKey = new long[2];
    private long[] rc_linkKey = new long[2];
    private int channel;
    private int rc_mode;

    public final byte[] getAirAddress() {
        return this.airAddress;
    }

    public final long[] getApp_linkKey() {
        return this.app_linkKey;
    }

    public byte[] getBuffer() {
        // Writes the four byte arrays at their full current lengths, then both elements of
        // app_linkKey and rc_linkKey through writeUnsignedInt, then channel and rc_mode as single
        // bytes, then skips 3 bytes. Each link-key array needs at least two elements, or the
        // indexing throws.
        ByteReader bc = new ByteReader(44);
        bc.writeBytes(this.airAddress);
        bc.writeBytes(this.gndAddress);
        bc.writeBytes(this.meshId);
        bc.writeBytes(this.fcId);
        bc.writeUnsignedInt(this.app_linkKey[0]);
        bc.writeUnsignedInt(this.app_linkKey[1]);
        bc.writeUnsignedInt(this.rc_linkKey[0]);
        bc.writeUnsignedInt(this.rc_linkKey[1]);
        bc.writeUnsignedByte(this.channel);
        bc.writeUnsignedByte(this.rc_mode);
        bc.skipBytes(3);
        return bc.buffer;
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

    public final int getRc_mode() {
        return this.rc_mode;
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

    public final void setRc_mode(int rc_mode) {
        this.rc_mode = rc_mode;
    }

    /**
     * Prints every field except rc_mode, with the byte arrays in hex.
     */
    public String toString() {
        return "PlaneInfoData(" + "airAddress=" + ByteConverter.toHexString(this.airAddress) + ',' + " gndAddress=" + ByteConverter.toHexString(this.gndAddress) + ',' + " meshId=" + ByteConverter.toHexString(this.meshId) + ',' + " fcId=" + ByteConverter.toHexString(this.fcId) + ',' + " app_linkKey=" + Arrays.toString(this.app_linkKey) + ',' + " rc_linkKey=" + Arrays.toString(this.rc_linkKey) + ',' + " channel=" + this.channel + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
