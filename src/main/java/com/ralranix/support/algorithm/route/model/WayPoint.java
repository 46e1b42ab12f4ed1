package com.ralranix.support.algorithm.route.model;

/** A route waypoint as the altitude interpolator reads it: position, height above ground and flight settings. */
public final class WayPoint {
    public double latitude;
    public double longitude;
    /** Height above the ground in metres. */
    public double height;
    /** Flight speed in m/s. */
    public double speed;
    public int type;
    public int headType;
    public int heightType;
    public int heading;
    public int param0;
    public int param1;
    public int param2;
    public int param3;
    public int param5;
}
