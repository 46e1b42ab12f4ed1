/*
 * Holds a station's identity, position, fix mode, work mode and a free-text description, read and
 * written through direct accessors with no checks.
 */
package com.ralranix.cloud.rtk.model;

/**
 * Does not override toString, so printing one gives Object's default class name and hash, not the
 * field values.
 */
public final class StationBean {
    /**
     * No field is initialized, so every String starts null and every number at 0. RTKStation, by
     * contrast, starts name and dev_id as empty strings.
     */
    private double alt;
    private String description;
    private String dev_id;
    /**
     * Spelled fix_mode here but fix_mod in RTKStation, and the getter and setter names follow each
     * spelling. Code copying between the two classes must pair them by hand.
     */
    private int fix_mode;
    private double lat;
    private double lng;
    private String name;
    private int sim_rssi;
    private int station_id;
    private long utc;
    private int work_mode;

    public final double getAlt() {
        return this.alt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getFix_mode() {
        return this.fix_mode;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final long getUtc() {
        return this.utc;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setFix_mode(int fix_mode) {
        this.fix_mode = fix_mode;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setUtc(long utc) {
        this.utc = utc;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }
}
