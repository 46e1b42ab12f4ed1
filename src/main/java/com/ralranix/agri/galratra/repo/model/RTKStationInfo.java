/*
 * Public, unvalidated status record for a station: id and name, position as
 * longitude/latitude/altitude, satellite count, voltage, SIM state and signal, erro_code and
 * coolect_type.
 */
package com.ralranix.agri.galratra.repo.model;

public class RTKStationInfo {

    public int station_id;
    public String name;
    public double longitude;
    public double latitude;
    public double altitude;
    public int satellite_number;
    public int voltage;
    public int sim_state, sim_rssi;
    public int erro_code;
    public int coolect_type;

    /**
     * Builds a brace-wrapped list of every field as name=value, with string values printed
     * unquoted.
     */
    @Override
    public String toString() {
        return "{" +
                "station_id=" + station_id +
                "name=" + name +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", altitude=" + altitude +
                ", satellite_number=" + satellite_number +
                ", voltage=" + voltage +
                ", sim_state=" + sim_state +
                ", sim_rssi=" + sim_rssi +
                ", erro_code=" + erro_code +
                ", coolect_type=" + coolect_type +
                '}';
    }
}
