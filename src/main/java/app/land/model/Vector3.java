package app.land.model;

/**
 * Three numbers: a bounding circle's centre latitude (x), longitude (y) and radius in metres (z).
 */
public final class Vector3 {
    public double x;
    public double y;
    public double z;
}
