/*
 * A plain mutable record of one surveyed point: latitude, longitude and altitude, an id, an
 * accuracy value with an integer accuracy type, and a collect type held as a double. It has no
 * logic. Each field starts at 0 or null and changes only through its own setter.
 */
package com.ralranix.agri.operation.uav.p.base.model.route;

public final class SurveyDatum {

    private double accuracy;

    private int accuracy_type;

    private double alt;

    /**
     * Unlike accuracy_type, this is a double, so any integer code kept here comes back as a double
     * from getCollect_type.
     */
    private double collect_type;

    private String id;

    private double lat;

    private double lng;

    public final double getAccuracy() {
        return this.accuracy;
    }

    public final int getAccuracy_type() {
        return this.accuracy_type;
    }

    public final double getAlt() {
        return this.alt;
    }

    public final double getCollect_type() {
        return this.collect_type;
    }

    public final String getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public final void setAccuracy_type(int accuracy_type) {
        this.accuracy_type = accuracy_type;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setCollect_type(double collect_type) {
        this.collect_type = collect_type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }
}
