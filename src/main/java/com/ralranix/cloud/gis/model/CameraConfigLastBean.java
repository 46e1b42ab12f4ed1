/*
 * Holds a status plus one Data record with ids, a version number and a version name. Both status
 * and version start at -1, so an object never given them reads -1 rather than 0, while data itself
 * stays null until set.
 */
package com.ralranix.cloud.gis.model;

public final class CameraConfigLastBean {
    private Data data;
    private int status = -1;

    public final Data getData() {
        return this.data;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public static final class Data {
        private String cameraConfigId;
        private String id;
        /**
         * Starts at -1, so getVersion returns -1 on an object that was never given a version.
         */
        private int version = -1;
        private String versionName;

        public final String getCameraConfigId() {
            return this.cameraConfigId;
        }

        public final String getId() {
            return this.id;
        }

        public final int getVersion() {
            return this.version;
        }

        public final String getVersionName() {
            return this.versionName;
        }

        public final void setCameraConfigId(String cameraConfigId) {
            this.cameraConfigId = cameraConfigId;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

}
