/*
 * Keeps the latest state of four radars, one per direction, in a fixed array whose index equals
 * each radar's direction constant. Each Radar keeps its direction for life, while distance,
 * status, presence, online state and firmware are written by callers. The Companion maps another
 * direction numbering onto these indices.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadarData {
    public static final int BACK = 1;
    public static final int FRONT = 0;
    public static final int LEFT = 3;
    public static final int RIGHT = 2;
    public static final Companion Companion = new Companion(null);
    /**
     * Filled in the constructor with radars[i] built for direction i, so FRONT, BACK, RIGHT and
     * LEFT can index it directly.
     */
    private final Radar[] radars = new Radar[4];

    public RadarData() {
        for (int i = 0; i < 4; i++) {
            this.radars[i] = new Radar(i);
        }
    }

    /**
     * Returns the stored array itself, so callers update the radars held here.
     */
    public final Radar[] getRadars() {
        return this.radars;
    }

    public static final class Radar {
        private final int direction;
        private int distance;
        private boolean exist;
        private long firmware;
        private boolean online;
        private int status;

        /**
         * Mask 1 sets the default bit, so this radar gets direction 0.
         */
        public Radar() {
            this(0, 1, null);
        }

        public Radar(int direction) {
            this.direction = direction;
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

        public final long getFirmware() {
            return this.firmware;
        }

        public final boolean getOnline() {
            return this.online;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setExist(boolean exist) {
            this.exist = exist;
        }

        public final void setFirmware(long firmware) {
            this.firmware = firmware;
        }

        public final void setOnline(boolean online) {
            this.online = online;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        /**
         * Bit 0 of mask replaces the given direction with 0: (2, 1, null) gives 0, while (2, 0,
         * null) gives 2.
         */
        public Radar(int direction, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : direction);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps 1 to FRONT, 3 to BACK, 4 to RIGHT and 2 to LEFT. Any other input returns -1, which
         * callers must reject before indexing radars.
         */
        public final int mapIndexFromHDLS2Radar(int i) {
            if (i == 1) {
                return 0;
            }
            if (i == 3) {
                return 1;
            }
            if (i != 4) {
                return i != 2 ? -1 : 3;
            }
            return 2;
        }
    }
}
