/*
 * Mutable holder for an int id and a position as lat, lng and alt. All four start at 0 until set,
 * and the setters apply no range or unit check.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

public final class RTKStationBean {
    private double alt;
    private int id;
    private double lat;
    private double lng;

    public final double getAlt() {
        return this.alt;
    }

    public final int getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }
}
