package com.xaircraft.support.geo;

import app.geo2.AltitudePoint;
import app.geo2.GeoPoint2;

/** A geographic point with an altitude in meters. */
public class LatLngAlt extends LatLng implements AltitudePoint {
    public double altitude;

    public LatLngAlt() {
    }

    public LatLngAlt(double latitude, double longitude, double altitude) {
        super(latitude, longitude);
        this.altitude = altitude;
    }

    /** Copies the position, and the altitude when the point carries one. */
    public LatLngAlt(GeoPoint2 other) {
        this(other.getLatitude(), other.getLongitude(), other instanceof AltitudePoint ? ((AltitudePoint) other).getAltitude() : 0);
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double value) {
        altitude = value;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Double.compare(altitude, ((LatLngAlt) o).altitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Double.hashCode(altitude);
    }
}
