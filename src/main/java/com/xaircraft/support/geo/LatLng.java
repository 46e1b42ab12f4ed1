package com.xaircraft.support.geo;

import app.geo2.GeoPoint2;

/** A mutable geographic point, latitude and longitude in degrees (WGS84), as app.geo2 and GeoMath read it. */
public class LatLng implements GeoPoint2, Cloneable {
    public double latitude;
    public double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(GeoPoint2 other) {
        this(other.getLatitude(), other.getLongitude());
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLatitude(double value) {
        latitude = value;
    }

    @Override
    public void setLongitude(double value) {
        longitude = value;
    }

    /** A copy of the point (of its subclass, altitude and all). */
    @Override
    public LatLng clone() {
        try {
            return (LatLng) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }
}
