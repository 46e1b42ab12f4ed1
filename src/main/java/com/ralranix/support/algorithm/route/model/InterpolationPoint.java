package com.ralranix.support.algorithm.route.model;

/** One point of the terrain-following profile: its height relative to the flight altitude, in steps of 0.02 m. */
public final class InterpolationPoint {
    public int height;

    public InterpolationPoint(int height) {
        this.height = height;
    }

    /** The height as a little-endian 32-bit integer. */
    public byte[] getData() {
        return new byte[]{(byte) height, (byte) (height >> 8), (byte) (height >> 16), (byte) (height >> 24)};
    }
}
