/*
 * Carries one device's string-keyed values in a HashMap, together with a station id and a device
 * id. Each accessor reads or writes its field directly.
 */
package com.ralranix.cloud.rtk.model;

import java.util.HashMap;

public final class RTCMData {
    private HashMap<String, String> rtcm;
    private long station_id;
    private String dev_id;

    public final String getDev_id() {
        return this.dev_id;
    }

    /**
     * Returns the stored map itself, not a copy, and setRtcm keeps the caller's map, so later
     * changes on either side show up in this object.
     */
    public final HashMap<String, String> getRtcm() {
        return this.rtcm;
    }

    public final long getStation_id() {
        return this.station_id;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setRtcm(HashMap<String, String> rtcm) {
        this.rtcm = rtcm;
    }

    public final void setStation_id(long station_id) {
        this.station_id = station_id;
    }

    /**
     * A null dev_id or a null map is appended as the text "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{dev_id='");
        builder.append(this.dev_id);
        builder.append("', station_id=");
        builder.append(this.station_id);
        builder.append(", rtcm=");
        builder.append(this.rtcm);
        builder.append("}");
        return builder.toString();
    }
}
