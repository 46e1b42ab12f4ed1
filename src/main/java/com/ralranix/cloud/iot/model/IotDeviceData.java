/*
 * Models a page of device readings as plain public fields. offset, count and total describe the
 * page, and datapoints holds the readings, each with a nested location. The three toString methods
 * nest, so printing the outer object prints every reading and its location.
 */
package com.ralranix.cloud.iot.model;

import java.util.List;

public class IotDeviceData {

    public int offset;
    public int count;
    public int total;
    /**
     * Can be null. String concatenation in toString then prints "null" instead of throwing.
     */
    public List<DataPoints> datapoints;

    /**
     * Labels its output "DeviceData", not the class name, which matters when searching logs for
     * it. The data field is printed in single quotes, and no other field is quoted.
     */
    @Override
    public String toString() {
        return "DeviceData{" +
                "offset=" + offset +
                ", count=" + count +
                ", total=" + total +
                ", datapoints=" + datapoints +
                '}';
    }

    public static class DataPoints {
        public long created_at;
        public Location location;
        public int data_type_id;
        public String data;

        @Override
        public String toString() {
            return "DataPoints{" +
                    "created_at=" + created_at +
                    ", location=" + location +
                    ", data_type_id=" + data_type_id +
                    ", data='" + data + '\'' +
                    '}';
        }

        public static class Location {
            public double longitude;
            public double latitude;
            public double altitude;
            public double precision;

            @Override
            public String toString() {
                return "Location{" +
                        "longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", altitude=" + altitude +
                        ", precision=" + precision +
                        '}';
            }
        }
    }

}
