/*
 * Stores a map point with an index and a distance value, and exposes the coordinates twice. The
 * short getLat/getLng accessors and the GeoPoint2 latitude/longitude methods read and write the
 * same two fields, so a value set through either pair is seen through the other.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.spread;

import app.geo2.GeoPoint2;

public final class ControlPoint implements GeoPoint2, Cloneable {
    private double distance;
    private int index;
    private double lat;
    private double lng;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final double getDistance() {
        return this.distance;
    }

    public final int getIndex() {
        return this.index;
    }

    public final double getLat() {
        return this.lat;
    }

    @Override
    public double getLatitude() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override
    public double getLongitude() {
        return this.lng;
    }

    public final void setDistance(double d) {
        this.distance = d;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setLat(double d) {
        this.lat = d;
    }

    @Override
    public void setLatitude(double d) {
        this.lat = d;
    }

    public final void setLng(double d) {
        this.lng = d;
    }

    @Override
    public void setLongitude(double d) {
        this.lng = d;
    }
}
