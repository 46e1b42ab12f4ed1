/*
 * Describes one device as public fields, grouped into nested holders for software, cell, location
 * and configuration. Only the outer class overrides toString, and none of the nested classes does.
 */
package com.ralranix.cloud.iot.model;

import java.util.List;

public class IotDeviceInfo {

    public String device_id;
    public int type_id;
    public int model_id;
    public String sn;
    public String status;
    public long created_at;
    public long logined_at;
    public long voiced_at;
    public Software software;
    public String name;
    public String description;
    public int battery_level;
    public int RSSI;
    public Cell cell;
    public Location location;
    public Config config;
    public List<String> tags;

    /**
     * The value printed under the label actived_at comes from voiced_at, and logined_at is not
     * printed at all. The software, cell, location and config objects print in Object's default
     * class-name-and-hash form, because none of them overrides toString.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "device_id='" + device_id + '\'' +
                ", type_id=" + type_id +
                ", model_id=" + model_id +
                ", sn='" + sn + '\'' +
                ", status='" + status + '\'' +
                ", created_at=" + created_at +
                ", actived_at=" + voiced_at +
                ", software=" + software +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", battery_level=" + battery_level +
                ", RSSI=" + RSSI +
                ", cell=" + cell +
                ", location=" + location +
                ", config=" + config +
                ", tags=" + tags +
                '}';
    }

    public static class Software {
        public String version;
        public int installed_at;
    }

    public static class Cell {
        public int cell_id;
        public int lac;
        public int mcc;
        public int mnc;
    }

    /**
     * Unlike the Location in IotDeviceData, this one carries an int timestamp and has no toString.
     */
    public static class Location {
        public int timestamp;
        public double longitude;
        public double latitude;
        public double altitude;
        public double precision;
    }

    public static class Config {
        public Software software;

        /**
         * Declared inside Config, so it is a separate type from the outer Software. Within Config
         * the name Software means this class, which has url and md5 but no installed_at.
         */
        public static class Software {
            public String version;
            public String url;
            public String md5;
        }
    }

}
