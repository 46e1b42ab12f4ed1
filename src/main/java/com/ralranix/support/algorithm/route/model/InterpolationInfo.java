package com.ralranix.support.algorithm.route.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The header of a terrain-following file (H.GO): the grid origin, the counts of waypoints and
 * profile points, and where the waypoint table and the height table start. getData gives it as 64
 * little-endian bytes.
 */
public final class InterpolationInfo {
    public static final int SIZE = 64;
    public int waypointNumber;
    public int pointNumber;
    public int startLatitudeE7;
    public int startLongitudeE7;
    /** The altitude that the profile's heights are relative to, in metres. */
    public double baseAltitude;
    /** The grid's resolution in metres per cell. */
    public double resolution;
    public long mapTableAddr;
    public long dataTableAddr;
    public long fileSize;

    public byte[] getData() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt((int) fileSize);
        buffer.putInt((int) mapTableAddr);
        buffer.putInt((int) dataTableAddr);
        buffer.putShort((short) waypointNumber);
        buffer.putInt(pointNumber);
        buffer.putInt(startLatitudeE7);
        buffer.putInt(startLongitudeE7);
        buffer.putFloat((float) baseAltitude);
        buffer.putFloat((float) resolution);
        return buffer.array();
    }
}
