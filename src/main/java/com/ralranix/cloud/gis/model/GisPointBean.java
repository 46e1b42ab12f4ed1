/*
 * A point with an integer id plus latitude and longitude, all settable after construction.
 */
package com.ralranix.cloud.gis.model;

public final class GisPointBean {

    private int id;
    private double lat;
    private double lng;

    public GisPointBean() {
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

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public GisPointBean(double lat, double lng) {
        // this() runs the empty no-argument constructor, so in this two-argument form id keeps its
        // default of 0.
        this();
        this.lat = lat;
        this.lng = lng;
    }

    public GisPointBean(int id, double lat, double lng) {
        this();
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }
}
