/*
 * Mutable record of one marked point: an identifier string, longitude, latitude, altitude and
 * address, each with a getter and setter and no validation.
 */
package com.ralranix.cloud.agri.model;

public final class DatumMarkBean {

    /**
     * No defaults: no and address start null, and the three coordinates start at 0.0 until set.
     */
    private String no;
    private double lng;
    private double lat;
    private double alt;
    private String address;

    public final String getNo() {
        return this.no;
    }

    public final void setNo(String no) {
        this.no = no;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getAlt() {
        return this.alt;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }


}
