/*
 * A mutable map point that implements GeoPoint2 and carries a spray value next to its coordinates.
 */
package com.ralranix.agri.prescription.model;

import app.geo2.GeoPoint2;

public final class WayPoint implements GeoPoint2 {
    /**
     * lat and lng each back two accessor pairs, so setLat and setLatitude write the same field and
     * either getter sees the result.
     */
    private double lat;

    private double lng;

    /**
     * Not part of GeoPoint2; it starts at 0 and is reached only through getSpray and setSpray.
     */
    private int spray;

    public final double getLat() {
        return this.lat;
    }

    @Override // geo.map.point.model.GeoPoint2
    public double getLatitude() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override // geo.map.point.model.GeoPoint2
    public double getLongitude() {
        return this.lng;
    }

    public final int getSpray() {
        return this.spray;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    @Override // geo.map.point.model.GeoPoint2
    public void setLatitude(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    @Override // geo.map.point.model.GeoPoint2
    public void setLongitude(double lng) {
        this.lng = lng;
    }

    public final void setSpray(int spray) {
        this.spray = spray;
    }
}
