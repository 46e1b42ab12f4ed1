/*
 * Wraps a response: status and message sit beside a DataEntity, which holds the device and station
 * ids and an RtcmEntity of string values. Gson fills RtcmEntity from an object whose keys are
 * numbers, and @SerializedName maps each key to a field. RTCMData keeps any key in its map, but
 * only the five named keys are kept here, because Gson by default skips keys that match no field.
 */
package com.ralranix.cloud.rtk.model;

import com.google.gson.annotations.SerializedName;

public class RTCMResult {

    private DataEntity data;
    private String message;
    private int status;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataEntity {

        private String dev_id;
        private RtcmEntity rtcm;
        /**
         * An int here, while RTCMData stores station_id as a long.
         */
        private int station_id;

        public String getDev_id() {
            return dev_id;
        }

        public RtcmEntity getRtcm() {
            return rtcm;
        }

        public int getStation_id() {
            return station_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }

        public void setRtcm(RtcmEntity rtcm) {
            this.rtcm = rtcm;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        public static class RtcmEntity {
            @SerializedName("1033")
            private String value1033;
            @SerializedName("1084")
            private String value1084;
            @SerializedName("1074")
            private String value1074;
            @SerializedName("1124")
            private String value1124;
            @SerializedName("1006")
            private String value1006;

            public String getValue1006() {
                return value1006;
            }

            public String getValue1033() {
                return value1033;
            }

            public String getValue1074() {
                return value1074;
            }

            public String getValue1084() {
                return value1084;
            }

            public String getValue1124() {
                return value1124;
            }

            public void setValue1006(String value1006) {
                this.value1006 = value1006;
            }

            public void setValue1033(String value1033) {
                this.value1033 = value1033;
            }

            public void setValue1074(String value1074) {
                this.value1074 = value1074;
            }

            public void setValue1084(String value1084) {
                this.value1084 = value1084;
            }

            public void setValue1124(String value1124) {
                this.value1124 = value1124;
            }
        }
    }
}
