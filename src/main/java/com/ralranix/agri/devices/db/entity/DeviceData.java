/*
 * Holds one device's record as plain mutable fields, each with a getter and a setter that neither
 * checks nor converts the value. The two byte arrays start as new arrays of 12 and 4 bytes and
 * every string starts empty, so a fresh instance returns no null until a setter is given one.
 */
package com.ralranix.agri.devices.db.entity;

public final class DeviceData {

    /**
     * Starts as a 12-byte array, but setDeviceId stores whatever array it gets, of any length or
     * null.
     */
    private byte[] deviceId = new byte[12];

    /**
     * Starts as a 4-byte array; as with deviceId, setAddress does not enforce that length.
     */
    private byte[] address = new byte[4];

    private String sn = "";

    private String deviceName = "";

    private String productName = "";

    private int model;

    private int type;

    private int region;

    private int edition;

    /**
     * Read through isDeploy() and written through setDeploy(), so the accessor names drop the "is"
     * prefix on the setter side.
     */
    private boolean isDeploy;

    private long firmwareVersion;

    private long hardwareVersion;

    private long updateAt;

    private long lock;

    /**
     * Kept as one string, empty by default; nothing here parses or splits it.
     */
    private String linkKeyInfos= "";

    /**
     * Returns the stored array itself, so writing into the returned array changes this record too.
     */
    public final byte[] getAddress() {
        return this.address;
    }

    public final byte[] getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getEdition() {
        return this.edition;
    }

    public final long getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final String getLinkKeyInfos() {
        return this.linkKeyInfos;
    }

    public final long getLock() {
        return this.lock;
    }

    public final int getModel() {
        return this.model;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final int getRegion() {
        return this.region;
    }

    public final String getSn() {
        return this.sn;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final boolean isDeploy() {
        return this.isDeploy;
    }

    /**
     * Keeps a reference to the caller's array, not a copy, so later writes by the caller show up
     * in this record.
     */
    public final void setAddress(byte[] address) {
        this.address = address;
    }

    public final void setDeploy(boolean isDeploy) {
        this.isDeploy = isDeploy;
    }

    public final void setDeviceId(byte[] deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setEdition(int edition) {
        this.edition = edition;
    }

    public final void setFirmwareVersion(long firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final void setLinkKeyInfos(String linkKeyInfos) {
        this.linkKeyInfos = linkKeyInfos;
    }

    public final void setLock(long lock) {
        this.lock = lock;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setRegion(int region) {
        this.region = region;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
