/*
 * Converts flight options to and from a fixed 7-byte payload, using the same field order in both
 * directions. A buffer from getBuffer read back by setBuffer gives the same values, as long as
 * each value fits its byte width.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RCFlightOptions implements BufferSerializable, BufferDeserializable {

    public static final Companion Companion = new Companion(null);
    /**
     * The ULTRASONIC_ constants are distinct single-bit values, so any mix of them fits in the one
     * byte written for ultrasonic.
     */
    public static final int ULTRASONIC_HI = 16;
    public static final int ULTRASONIC_HI_CROP = 128;
    public static final int ULTRASONIC_LO = 4;
    public static final int ULTRASONIC_MI = 8;
    public static final int ULTRASONIC_MODE = 1;
    public static final int ULTRASONIC_ENABLED = 2;
    private int abSpeed;
    private int rcSpeed;
    private int ultrasonic;
    private int remoteMix;
    private int abHeight;
    private boolean avoidObs;

    public final int getAbHeight() {
        return this.abHeight;
    }

    public final int getAbSpeed() {
        return this.abSpeed;
    }

    public final boolean getAvoidObs() {
        return this.avoidObs;
    }

    public byte[] getBuffer() {
        // Layout: abSpeed, rcSpeed, ultrasonic, remoteMix in two bytes low byte first, abHeight,
        // then avoidObs as 1 or 0. One-byte fields keep only their low 8 bits, so abSpeed 300 is
        // sent as 44, while remoteMix 300 becomes 2C 01.
        byte[] bc = new byte[7];
        int index = 0;
        bc[index++] = (byte) this.abSpeed;
        bc[index++] = (byte) this.rcSpeed;
        bc[index++] = (byte) this.ultrasonic;
        bc[index++] = (byte) this.remoteMix;
        bc[index++] = (byte) (this.remoteMix >> 8);
        bc[index++] = (byte) this.abHeight;
        bc[index++] = (byte) (this.avoidObs ? 1 : 0);
        return bc;
    }

    public final int getRcSpeed() {
        return this.rcSpeed;
    }

    public final int getRemoteMix() {
        return this.remoteMix;
    }

    public final int getUltrasonic() {
        return this.ultrasonic;
    }

    public final void setAbHeight(int abHeight) {
        this.abHeight = abHeight;
    }

    public final void setAbSpeed(int abSpeed) {
        this.abSpeed = abSpeed;
    }

    public final void setAvoidObs(boolean avoidObs) {
        this.avoidObs = avoidObs;
    }

    public void setBuffer(byte[] buffer) {
        // There is no length check: a buffer under 7 bytes throws ArrayIndexOutOfBoundsException
        // after the earlier fields have already been updated.
        int index = 0;
        this.abSpeed = (short)((short)buffer[index++] & 255);
        this.rcSpeed = (short)((short)buffer[index++] & 255);
        this.ultrasonic = (short)((short)buffer[index++] & 255);
        // Java evaluates operands left to right, so the first index++ reads byte 3 and the second
        // reads byte 4.
        this.remoteMix = (buffer[index++] & 255) | (buffer[index++] & 255) << 8;
        this.abHeight = (short)((short)buffer[index++] & 255);
        // Any non-zero byte counts as true.
        this.avoidObs = (short)((short)buffer[index++] & 255) >= 1;
    }

    public final void setRcSpeed(int rcSpeed) {
        this.rcSpeed = rcSpeed;
    }

    public final void setRemoteMix(int remoteMix) {
        this.remoteMix = remoteMix;
    }

    public final void setUltrasonic(int ultrasonic) {
        this.ultrasonic = ultrasonic;
    }

    public String toString() {
        return "(abSpeed=" + this.abSpeed + ", rcSpeed=" + this.rcSpeed + ", ultrasonic=" + this.ultrasonic + ", remoteMix=" + this.remoteMix + ", abHeight=" + this.abHeight + ", avoidObs=" + this.avoidObs + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
