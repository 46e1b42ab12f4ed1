/*
 * Firmware query response: a status code, a status message and a nested DataBean with the firmware
 * file's details, such as module name, version, link and md5. Its field names are capitalized,
 * matching the StatusCode, StatusMsg and Data keys that CVSResponseBean maps with annotations.
 * Everything is set and read through plain accessors, and the outer toString embeds the DataBean's
 * own text.
 */
package com.ralranix.cloud.firmware.model;

public final class FCFirmwareBean {
    private DataBean Data;
    private String StatusMsg;
    /**
     * Starts at -1, so a response whose code was never set differs from one with a code of 0.
     */
    private int StatusCode = -1;

    public final DataBean getData() {
        return this.Data;
    }

    public final int getStatusCode() {
        return this.StatusCode;
    }

    public final String getStatusMsg() {
        return this.StatusMsg;
    }

    public final void setData(DataBean bean) {
        this.Data = bean;
    }

    public final void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public final void setStatusMsg(String statusMsg) {
        this.StatusMsg = statusMsg;
    }

    @Override
    public String toString() {
        // Uses the prefix FirmwareBean(, the same text FirmwareBean prints, so a log line alone
        // does not show which class produced it; a null Data prints as Data=null.
        StringBuilder stringBuilder = new StringBuilder("FirmwareBean(StatusCode=");
        stringBuilder.append(this.StatusCode);
        stringBuilder.append(", StatusMsg=");
        stringBuilder.append(this.StatusMsg);
        stringBuilder.append(", Data=");
        stringBuilder.append(this.Data);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its strings start empty
     * and its two int fields start at -1, so nothing is null unless a setter passes null.
     */
    public static final class DataBean {

        private String query_hardwareVersion = "";
        private String hardwareVersion = "";
        private String update_describe = "";
        private String filename = "";
        /**
         * The -1 default, shared with mt_key, keeps an unset code apart from a real 0.
         */
        private int cvs_code = -1;
        private String moduleName = "";
        private String link = "";
        private int mt_key = -1;
        private String md5 = "";
        private String version = "";

        public final int getCvs_code() {
            return this.cvs_code;
        }

        public final String getFilename() {
            return this.filename;
        }

        public final String getHardwareVersion() {
            return this.hardwareVersion;
        }

        public final String getLink() {
            return this.link;
        }

        public final String getMd5() {
            return this.md5;
        }

        public final String getModuleName() {
            return this.moduleName;
        }

        public final int getMt_key() {
            return this.mt_key;
        }

        public final String getQuery_hardwareVersion() {
            return this.query_hardwareVersion;
        }

        public final String getUpdate_describe() {
            return this.update_describe;
        }

        public final String getVersion() {
            return this.version;
        }

        public final void setCvs_code(int cvs_code) {
            this.cvs_code = cvs_code;
        }

        public final void setFilename(String filename) {
            this.filename = filename;
        }

        public final void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final void setMd5(String md5) {
            this.md5 = md5;
        }

        public final void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public final void setMt_key(int mt_key) {
            this.mt_key = mt_key;
        }

        public final void setQuery_hardwareVersion(String query_hardwareVersion) {
            this.query_hardwareVersion = query_hardwareVersion;
        }

        public final void setUpdate_describe(String update_describe) {
            this.update_describe = update_describe;
        }

        public final void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("DataBean(query_hardwareVersion=\'");
            stringBuilder.append(this.query_hardwareVersion);
            stringBuilder.append("\', hardwareVersion=\'");
            stringBuilder.append(this.hardwareVersion);
            stringBuilder.append("\', version=\'");
            // Appends the closing quote, the comma and the next label in one chain, giving ...,
            // version='', filename='' for a fresh instance.
            stringBuilder.append(this.version).append("\', ").append("filename=\'");
            stringBuilder.append(this.filename);
            stringBuilder.append("\', cvs_code=");
            stringBuilder.append(this.cvs_code);
            stringBuilder.append(", moduleName=\'");
            stringBuilder.append(this.moduleName);
            stringBuilder.append("\', link=\'");
            stringBuilder.append(this.link);
            stringBuilder.append("\', mt_key=");
            stringBuilder.append(this.mt_key);
            stringBuilder.append(", md5=\'");
            stringBuilder.append(this.md5).append("\')");
            return stringBuilder.toString();
        }
    }
}
