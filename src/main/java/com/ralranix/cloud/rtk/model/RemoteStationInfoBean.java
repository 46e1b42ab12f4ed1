/*
 * Carries a remote station's position, satellite count, voltage, SIM and error values as private
 * fields with direct accessors. It shares eleven fields and their types with RTKStationInfo but
 * has no dev_id, online, sharecode, status or work_mode. name has no default, so it stays null
 * until setName runs.
 */
package com.ralranix.cloud.rtk.model;

public final class RemoteStationInfoBean {
    /**
     * Every numeric field is a primitive, so an unset value reads as 0 and cannot be told apart
     * from a reported zero.
     */
    private double altitude;
    private int coolect_type;
    private int erro_code;
    private double latitude;
    private double longitude;
    private String name;
    private int satellite_number;
    private int sim_rssi;
    private int sim_state;
    /**
     * An int, as in RTKStationInfo and RTKStation, while RTCMData holds station_id as a long.
     */
    private int station_id;
    private int voltage;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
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

    public final int getSatellite_number() {
        return this.satellite_number;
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

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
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

    public final void setSatellite_number(int satellite_number) {
        this.satellite_number = satellite_number;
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

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /**
     * Labels longitude, latitude and altitude as lng, lat and alt, although the fields and
     * accessors use the long names, so the log text does not match the accessor names. All eleven
     * fields are printed. Only name is quoted, so a null name shows as 'null'.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoteStationInfoBean{name='");
        builder.append(this.name);
        builder.append("', station_id=");
        builder.append(this.station_id);
        builder.append(", satellite_number=");
        builder.append(this.satellite_number);
        builder.append(", lng=");
        builder.append(this.longitude);
        builder.append(", lat=");
        builder.append(this.latitude);
        builder.append(", alt=");
        builder.append(this.altitude);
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
        builder.append("}");
        return builder.toString();
    }
}
