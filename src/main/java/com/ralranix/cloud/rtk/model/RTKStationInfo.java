/*
 * Holds one station's reported state: its position as latitude, longitude and altitude, values
 * such as satellite_number, voltage and sim_rssi, and online, status and the ids. It has every
 * field of RemoteStationInfoBean, with the same types, plus dev_id, online, sharecode, status and
 * work_mode. Accessors read and write fields directly without validation, and toString builds a
 * one-line summary for logs.
 */
package com.ralranix.cloud.rtk.model;

public final class RTKStationInfo {
    private double altitude;
    private int coolect_type;
    /**
     * Starts as the empty string like name, so on a fresh object it is not null, unlike the name
     * in RemoteStationInfoBean.
     */
    private String dev_id = "";
    private int erro_code;
    /**
     * Named latitude and longitude here, while RTKStation and StationBean use lat and lng. Code
     * copying between these classes must pair the names by hand.
     */
    private double latitude;
    private double longitude;
    private String name = "";
    /**
     * A primitive boolean, so a fresh object reads as not online (false) until setOnline is
     * called.
     */
    private boolean online;
    private int satellite_number;
    private String sharecode;
    private int sim_rssi;
    private int sim_state;
    private int station_id;
    private int status;
    private int voltage;
    private int work_mode;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getErro_code() {
        return this.erro_code;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Named getOnline rather than isOnline, so callers and any tool that expects the is prefix for
     * booleans must use this exact name.
     */
    public final boolean getOnline() {
        return this.online;
    }

    public final int getSatellite_number() {
        return this.satellite_number;
    }

    public final String getSharecode() {
        return this.sharecode;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getSim_state() {
        return this.sim_state;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setErro_code(int erro_code) {
        this.erro_code = erro_code;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    public final void setSatellite_number(int satellite_number) {
        this.satellite_number = satellite_number;
    }

    public final void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setSim_state(int sim_state) {
        this.sim_state = sim_state;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }

    /**
     * The output is wrapped in parentheses as RTKStationInfo(...), unlike the braces of the other
     * toString methods here. It prints fifteen of the sixteen fields, leaving out sharecode, and
     * quotes only name and dev_id.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RTKStationInfo(station_id=");
        builder.append(this.station_id);
        builder.append(", name='");
        builder.append(this.name);
        builder.append("', longitude=");
        builder.append(this.longitude);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", altitude=");
        builder.append(this.altitude);
        builder.append(", satellite_number=");
        builder.append(this.satellite_number);
        builder.append(", voltage=");
        builder.append(this.voltage);
        builder.append(", sim_state=");
        builder.append(this.sim_state);
        builder.append(", sim_rssi=");
        builder.append(this.sim_rssi);
        builder.append(", erro_code=");
        builder.append(this.erro_code);
        builder.append(", coolect_type=");
        builder.append(this.coolect_type);
        builder.append(", online=");
        builder.append(this.online);
        builder.append(", dev_id='");
        builder.append(this.dev_id);
        builder.append("', status=");
        builder.append(this.status);
        builder.append(", work_mode=");
        builder.append(this.work_mode);

        builder.append(')');
        return builder.toString();
    }
}
