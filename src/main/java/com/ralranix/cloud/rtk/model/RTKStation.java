/*
 * Holds one station's position, identity and status values, with plain accessors and a toString
 * for logging. dev_id and name start as empty strings, so they are null only if a setter puts null
 * there. isLocalDevice is transient, so Java serialization and Gson both skip it. It is false on
 * any rebuilt copy until setLocalDevice is called.
 */
package com.ralranix.cloud.rtk.model;

public final class RTKStation {
    private double alt;
    private int coolect_type;
    private String dev_id = "";
    private int fix_mod;
    private double lat;
    private double lng;
    private transient boolean isLocalDevice;
    private String name = "";
    private double radius;
    private String sharecode;
    private int sim_rssi;
    private int station_id;
    private int status;
    /**
     * A second status value, kept apart from status. toString prints neither of the two.
     */
    private int status2;
    private long utc;
    private int work_mode;
    private int is_private;

    public final double getAlt() {
        return this.alt;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getFix_mod() {
        return this.fix_mod;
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

    public final double getRadius() {
        return this.radius;
    }

    public final String getSharecode() {
        return this.sharecode;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getStatus2() {
        return this.status2;
    }

    public final long getUtc() {
        return this.utc;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final boolean isLocalDevice() {
        return this.isLocalDevice;
    }

    /**
     * Named is_private() and paired with set_private rather than following the get/set naming.
     * Tools that find properties by accessor prefixes will not link the two, so callers must use
     * these exact names.
     */
    public final int is_private() {
        return this.is_private;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setFix_mod(int fix_mod) {
        this.fix_mod = fix_mod;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * The only way to set the transient flag. The value is lost whenever the object is rebuilt
     * from serialized form.
     */
    public final void setLocalDevice(boolean isLocalDevice) {
        this.isLocalDevice = isLocalDevice;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }

    public final void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatus2(int status2) {
        this.status2 = status2;
    }

    public final void setUtc(long utc) {
        this.utc = utc;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }

    public final void set_private(int is_private) {
        this.is_private = is_private;
    }

    /**
     * Prints name, dev_id, station_id, work_mode, lng, lat, alt, radius, utc, fix_mod, sim_rssi,
     * sharecode and is_private. It leaves out coolect_type, status, status2 and isLocalDevice, so
     * a logged station shows none of them. sharecode is printed without quotes, so a null value
     * and the text "null" look the same.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{name='");
        builder.append(this.name);
        builder.append("', dev_id='");
        builder.append(this.dev_id);
        builder.append("', station_id=");
        builder.append(this.station_id);
        builder.append(", work_mode=");
        builder.append(this.work_mode);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(", lat=");
        builder.append(this.lat);
        builder.append(", alt=");
        builder.append(this.alt);
        builder.append(", radius=");
        builder.append(this.radius);
        builder.append(", utc=");
        builder.append(this.utc);
        builder.append(", fix_mod=");
        builder.append(this.fix_mod);
        builder.append(", sim_rssi=");
        builder.append(this.sim_rssi);
        builder.append(", sharecode=");
        builder.append(this.sharecode);
        builder.append(", is_private=");
        builder.append(this.is_private);
        builder.append("}");
        return builder.toString();
    }
}
