/*
 * Public data holder for one device id, a station id and a string map named rtcm, which toString
 * prints inside braces.
 */
package com.ralranix.agri.galratra.repo.model;

import java.util.HashMap;

/**
 * RTCM差分数据实体
 */
public class RTCMData {

    public String dev_id;
    public long station_id;
    public HashMap<String, String> rtcm;

    @Override
    public String toString() {
        return "{" +
                "dev_id='" + dev_id + '\'' +
                ", station_id=" + station_id +
                ", rtcm=" + rtcm +
                '}';
    }
}
