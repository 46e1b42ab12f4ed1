/*
 * Holds a decoded reply made of a status code, a message and a list of entries. Each entry pairs
 * module and hardware identifiers with one nested block that describes a file and its version.
 * Gson maps each snake_case JSON key named in @SerializedName onto the camelCase field beneath it,
 * so a Java field can be renamed without harm, but changing an annotation string stops that key
 * from decoding. Callers read getStatus and getMessage first, then walk getData and call
 * getFirmwareInfo on each entry to reach the file details.
 */
package com.ralranix.cloud.firmware.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirmwareResultBean {

    /**
     * Stays null when the JSON has no "data" key. getData returns this list itself, so callers
     * must check for null, and edits to the returned list change this object.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("message")
    private String message;
    /**
     * A primitive int, so an absent "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    private int status;

    public List<DataBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each DataBean in the list is rendered through its own toString. For example, status 200 with
     * one entry gives "FirmwareResultBean{message='ok', status=200, data=[DataBean{...}]}".
     */
    public String toString() {
        return "FirmwareResultBean{message='" + this.message + '\'' + ", status=" + this.status + ", data=" + this.data + '}';
    }

    /**
     * One entry of the "data" array; its firmwareInfo stays null when the entry has no
     * "firmware_info" object.
     */
    public static class DataBean {

        @SerializedName("firmware_info")
        private FirmwareInfoBean firmwareInfo;
        @SerializedName("hardware")
        private String hardware;
        @SerializedName("hardware_rule")
        private String hardwareRule;
        @SerializedName("module_name")
        private String moduleName;
        @SerializedName("module_uuid")
        private String moduleUuid;
        /**
         * Kept as the int received under "mtkey"; a missing key reads as 0.
         */
        @SerializedName("mtkey")
        private int mtkey;

        /**
         * Describes one file. It declares no toString, so DataBean.toString shows it in the
         * default Object form of class name and hash code rather than its fields.
         */
        public static class FirmwareInfoBean {

            @SerializedName("cvs_code")
            private int cvsCode;
            @SerializedName("estimated_time")
            private int estimatedTime;
            /**
             * fileLink, fileMd5 and fileName are kept as the strings received; nothing here
             * fetches the file or checks its digest.
             */
            @SerializedName("file_link")
            private String fileLink;
            @SerializedName("file_md5")
            private String fileMd5;
            @SerializedName("file_name")
            private String fileName;
            /**
             * Held as a String, not a number, so any arithmetic on the size needs a parse by the
             * caller, e.g. Long.parseLong("1048576").
             */
            @SerializedName("file_size")
            private String fileSize;
            @SerializedName("firmware_release_note")
            private String firmwareReleaseNote;
            @SerializedName("firmware_uuid")
            private String firmwareUuid;
            /**
             * cvsCode, estimatedTime and refreshMethod are primitive ints and read as 0 when their
             * keys are absent.
             */
            @SerializedName("refresh_method")
            private int refreshMethod;
            /**
             * A String, so String.compareTo orders versions as text and puts "10" before "9";
             * numeric ordering needs a parse by the caller.
             */
            @SerializedName("version_code")
            private String versionCode;

            public int getCvsCode() {
                return this.cvsCode;
            }

            public int getEstimatedTime() {
                return this.estimatedTime;
            }

            public String getFileLink() {
                return this.fileLink;
            }

            public String getFileMd5() {
                return this.fileMd5;
            }

            public String getFileName() {
                return this.fileName;
            }

            public String getFileSize() {
                return this.fileSize;
            }

            public String getFirmwareReleaseNote() {
                return this.firmwareReleaseNote;
            }

            public String getFirmwareUuid() {
                return this.firmwareUuid;
            }

            public int getRefreshMethod() {
                return this.refreshMethod;
            }

            public String getVersionCode() {
                return this.versionCode;
            }

            public void setCvsCode(int cvsCode) {
                this.cvsCode = cvsCode;
            }

            public void setEstimatedTime(int estimatedTime) {
                this.estimatedTime = estimatedTime;
            }

            public void setFileLink(String fileLink) {
                this.fileLink = fileLink;
            }

            public void setFileMd5(String fileMd5) {
                this.fileMd5 = fileMd5;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setFirmwareReleaseNote(String firmwareReleaseNote) {
                this.firmwareReleaseNote = firmwareReleaseNote;
            }

            public void setFirmwareUuid(String firmwareUuid) {
                this.firmwareUuid = firmwareUuid;
            }

            public void setRefreshMethod(int refreshMethod) {
                this.refreshMethod = refreshMethod;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }
        }

        public FirmwareInfoBean getFirmwareInfo() {
            return this.firmwareInfo;
        }

        public String getHardware() {
            return this.hardware;
        }

        public String getHardwareRule() {
            return this.hardwareRule;
        }

        public String getModuleName() {
            return this.moduleName;
        }

        public String getModuleUuid() {
            return this.moduleUuid;
        }

        public int getMtkey() {
            return this.mtkey;
        }

        public void setFirmwareInfo(FirmwareInfoBean firmwareInfo) {
            this.firmwareInfo = firmwareInfo;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        public void setHardwareRule(String hardwareRule) {
            this.hardwareRule = hardwareRule;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setModuleUuid(String moduleUuid) {
            this.moduleUuid = moduleUuid;
        }

        public void setMtkey(int mtkey) {
            this.mtkey = mtkey;
        }

        /**
         * Quotes every String field but not mtkey or firmwareInfo, e.g. "...hardware='h1', ...
         * mtkey=3}". A null String field prints as 'null' inside the quotes.
         */
        public String toString() {
            return "DataBean{firmwareInfo=" + this.firmwareInfo + ", hardware='" + this.hardware + '\'' + ", hardwareRule='" + this.hardwareRule + '\'' + ", moduleName='" + this.moduleName + '\'' + ", moduleUuid='" + this.moduleUuid + '\'' + ", mtkey=" + this.mtkey + '}';
        }
    }
}
