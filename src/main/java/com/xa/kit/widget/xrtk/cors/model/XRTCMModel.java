/*
 * Gson-mapped response: a status code, a message and a data object holding a device id, a station
 * id and five string values whose JSON keys are numbers. Parsing fills the private fields
 * directly, and the getters and setters are plain accessors.
 */
package com.xa.kit.widget.xrtk.cors.model;

import com.google.gson.annotations.SerializedName;

public class XRTCMModel {
    /**
     * Fields without SerializedName are matched to JSON keys by their exact Java names, so
     * renaming data, message, status, dev_id, rtcm or station_id would stop them from being
     * filled.
     */
    private DataEntity data;
    private String message;
    /**
     * A missing key leaves status at 0 and the object and string fields null, so callers must
     * check for null before reading nested values.
     */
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

    /**
     * Declared static so Gson can build it without an enclosing XRTCMModel instance.
     */
    public static class DataEntity {
        private String dev_id;
        private RtcmEntity rtcm;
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
            /**
             * JSON keys such as "1006" are not valid Java identifiers, so SerializedName binds
             * each one to a value field; an absent key leaves that field null.
             */
            @SerializedName("1006")
            private String value1006;
            @SerializedName("1033")
            private String value1033;
            @SerializedName("1074")
            private String value1074;
            @SerializedName("1084")
            private String value1084;
            @SerializedName("1124")
            private String value1124;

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
