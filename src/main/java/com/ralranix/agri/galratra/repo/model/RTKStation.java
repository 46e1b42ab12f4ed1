/*
 * Public, unvalidated record for one station: name, dev_id, station_id, work_mode, position as
 * lng/lat/alt, utc, fix_mod and sim_rssi.
 */
package com.ralranix.agri.galratra.repo.model;

public class RTKStation {

    public String name;
    public String dev_id;
    public int station_id;
    public int work_mode;
    public double lng, lat, alt;
    public long utc;
    public int fix_mod;
    public int sim_rssi;

    /**
     * Prints every field as name=value inside braces, quoting only the two string fields.
     */
    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", dev_id='" + dev_id + '\'' +
                ", station_id=" + station_id +
                ", work_mode=" + work_mode +
                ", lng=" + lng +
                ", lat=" + lat +
                ", alt=" + alt +
                ", utc=" + utc +
                ", fix_mod=" + fix_mod +
                ", sim_rssi=" + sim_rssi +
                '}';
    }
}
