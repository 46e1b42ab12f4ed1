/*
 * Groups what is known about one device's state: identity and versions in DeviceInfo, Wi-Fi
 * settings in WirelessStatus, storage figures in DeviceStatus, plus an int connection status. The
 * outer object hands out its three sub-objects by getter, and callers change them in place through
 * their setters. DeviceDataRepo keeps the current instance, so every holder of a reference from
 * getSelvemexStatusData shares writes with the others until reset swaps in a new one.
 */
package com.ralranix.geo.selvemex.device.model;

/**
 * The three sub-objects are final and created once. To clear them all, replace the whole
 * SelveMexStatus, as DeviceDataRepo.reset() does. Only deviceConnectStatus can be set directly.
 */
public final class SelveMexStatus {
    private final DeviceInfo deviceInfo = new DeviceInfo();
    /**
     * Starts at 0 and takes any int; no values are defined in this class.
     */
    private int deviceConnectStatus;
    private final WirelessStatus wirelessStatus = new WirelessStatus();
    private final DeviceStatus deviceStatus = new DeviceStatus();

    public final int getDeviceConnectStatus() {
        return this.deviceConnectStatus;
    }

    /**
     * Because sub-objects are shared by reference, a caller that keeps this result sees later
     * setter writes made by other code.
     */
    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final DeviceStatus getDeviceStatus() {
        return this.deviceStatus;
    }

    public final WirelessStatus getWirelessStatus() {
        return this.wirelessStatus;
    }

    public final void setDeviceConnectStatus(int deviceConnectStatus) {
        this.deviceConnectStatus = deviceConnectStatus;
    }

    /**
     * Identity and version data; strings start empty except cameraParasVerName, which starts null,
     * and the two long values start at 0.
     */
    public final static class DeviceInfo {
        /**
         * A numeric version beside its display name in cameraParasVerName; the two are set
         * separately and nothing here keeps them in agreement.
         */
        private long cameraParasVer;
        private String cameraParasVerName;
        /**
         * Stays 0 until a caller sets it; this class never fills it itself.
         */
        private long updateTime;
        private String name = "";
        private String deviceId = "";
        private String sn = "";
        private String type = "";
        private String systemVersion = "";
        private String firmwareVer = "";
        private String hardwareVer = "";

        public final long getCameraParasVer() {
            return this.cameraParasVer;
        }

        public final String getCameraParasVerName() {
            return this.cameraParasVerName;
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final String getFirmwareVer() {
            return this.firmwareVer;
        }

        public final String getHardwareVer() {
            return this.hardwareVer;
        }

        public final String getName() {
            return this.name;
        }

        public final String getSn() {
            return this.sn;
        }

        public final String getSystemVersion() {
            return this.systemVersion;
        }

        public final String getType() {
            return this.type;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final void setCameraParasVer(long cameraParasVer) {
            this.cameraParasVer = cameraParasVer;
        }

        public final void setCameraParasVerName(String cameraParasVerName) {
            this.cameraParasVerName = cameraParasVerName;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public final void setFirmwareVer(String firmwareVer) {
            this.firmwareVer = firmwareVer;
        }

        public final void setHardwareVer(String hardwareVer) {
            this.hardwareVer = hardwareVer;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSn(String sn) {
            this.sn = sn;
        }

        public final void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Wireless settings; guid and name start empty, the other strings start null and channel at 0.
     */
    public final static class WirelessStatus {
        private int channel;
        private String description;
        private String guid = "";
        private String mac;
        private String name = "";
        private String password;
        /**
         * Signal, ssid and status are kept as raw strings; signal is not a number here, so any
         * parsing happens in the caller.
         */
        private String signal;
        private String ssid;
        private String status;

        public final int getChannel() {
            return this.channel;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final String getMac() {
            return this.mac;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getSignal() {
            return this.signal;
        }

        public final String getSsid() {
            return this.ssid;
        }

        public final String getStatus() {
            return this.status;
        }

        /**
         * Clears in place, unlike DeviceInfo and DeviceStatus, which have no reset. Afterwards
         * password and ssid are empty strings while a fresh object has them null, so null checks
         * and empty checks give different answers before and after a reset.
         */
        public final void reset() {
            this.channel = 0;
            this.description = null;
            this.guid = "";
            this.mac = null;
            this.name = "";
            this.password = "";
            this.signal = null;
            this.status = null;
            this.ssid = "";
        }

        public final void setChannel(int channel) {
            this.channel = channel;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final void setMac(String mac) {
            this.mac = mac;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final void setSignal(String signal) {
            this.signal = signal;
        }

        public final void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Storage figures for the device; the three space values have independent setters, so this
     * class does not keep used plus free equal to total.
     */
    public static final class DeviceStatus {
        /**
         * Doubles with no stated unit; whatever scale callers set is stored and returned
         * unchanged.
         */
        private double freeSpace;
        private double totalSpace;
        private double usedSpace;
        /**
         * Starts empty rather than null and is kept as an unparsed String, so any format the
         * caller gives is stored.
         */
        private String lastModify = "";
        /**
         * Counts start at 0 and are stored without range checks, so negative values pass through.
         */
        private int dirQuantity;
        private int fileQuantity;

        public final int getDirQuantity() {
            return this.dirQuantity;
        }

        public final int getFileQuantity() {
            return this.fileQuantity;
        }

        public final double getFreeSpace() {
            return this.freeSpace;
        }

        public final String getLastModify() {
            return this.lastModify;
        }

        public final double getTotalSpace() {
            return this.totalSpace;
        }

        public final double getUsedSpace() {
            return this.usedSpace;
        }

        public final void setDirQuantity(int dirQuantity) {
            this.dirQuantity = dirQuantity;
        }

        public final void setFileQuantity(int fileQuantity) {
            this.fileQuantity = fileQuantity;
        }

        public final void setFreeSpace(double freeSpace) {
            this.freeSpace = freeSpace;
        }

        public final void setLastModify(String lastModify) {
            this.lastModify = lastModify;
        }

        public final void setTotalSpace(double totalSpace) {
            this.totalSpace = totalSpace;
        }

        public final void setUsedSpace(double usedSpace) {
            this.usedSpace = usedSpace;
        }
    }
}
