/*
 * Status of four distance radars, one per direction constant, with the radar for each direction
 * stored at the array index equal to its direction value. The Companion maps an HDLS index onto
 * those directions, and each Radar keeps its fixed direction plus a mutable distance, an exist
 * flag and an online flag.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadarStatus extends TimestampedStatus {
    public static final Companion Companion = new Companion(null);
    public static final int BACK = 1;
    public static final int FRONT = 0;
    public static final int LEFT = 3;
    public static final int RIGHT = 2;
    private final Radar[] radars;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Maps an HDLS sensor index to a radar direction, -1 when it has none.
        public final int mapIndexFromHDLS2Radar(int hdlsIndex) {
            // The mapping is 1 to FRONT, 2 to LEFT, 3 to BACK and 4 to RIGHT; 0 and every other
            // value give -1, which is not a valid index into getRadars.
            if (hdlsIndex == 0) {
                return -1;
            }
            if (hdlsIndex == 1) {
                return 0;
            }
            if (hdlsIndex == 2) {
                return 3;
            }
            if (hdlsIndex == 3) {
                return 1;
            }
            return hdlsIndex == 4 ? 2 : -1;
        }
    }

    public static final class Radar {
        private final int direction;
        private int distance;
        private boolean exist;
        private boolean online;

        /**
         * Passing mask 1 selects the default direction, so this constructor creates a FRONT radar
         * with direction 0.
         */
        public Radar() {
            this(0, 1, null);
        }

        public Radar(int direction) {
            this.direction = direction;
        }

        /**
         * When bit 0 of defaultsMask is set, the direction argument is ignored and 0 is used
         * instead.
         */
        public Radar(int direction, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? 0 : direction);
        }

        public final int getDirection() {
            return this.direction;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final boolean getExist() {
            return this.exist;
        }

        public final boolean getOnline() {
            return this.online;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setExist(boolean exist) {
            this.exist = exist;
        }

        public final void setOnline(boolean online) {
            this.online = online;
        }
    }

    /**
     * Radar(i) for i from 0 to 3 makes index equal direction, so radars[RadarStatus.LEFT] is the
     * left radar; distance is 0 and the flags are false until set.
     */
    public RadarStatus() {
        int i;
        Radar[] radarArr = new Radar[4];
        for (i = 0; i < 4; i++) {
            radarArr[i] = new Radar(i);
        }
        this.radars = radarArr;
    }

    /**
     * Returns the internal array; there is no setter, but the Radar objects in it are changed in
     * place through their setters.
     */
    public final Radar[] getRadars() {
        return this.radars;
    }
}
