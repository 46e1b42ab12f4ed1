package com.xaircraft.support.geo;

import app.geo2.PlanarPoint;

/** A point on a plane: meters east (x) and north (y) of a projection's origin, or screen pixels. */
public class Point implements PlanarPoint {
    public double x;
    public double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** A screen pixel, as Kotlin callers pass android.graphics.Point's ints. */
    public Point(int x, int y) {
        this((double) x, (double) y);
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    public void setX(double value) {
        x = value;
    }

    public void setY(double value) {
        y = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;
        Point other = (Point) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(x) + Double.hashCode(y);
    }
}
