/*
 * Mutable record describing one paired device: identity bytes, versions, names, region and model
 * codes, a lock value, a deploy flag, an update time and link-key text. Every field is read and
 * written through plain accessors, and toString renders all of them on one line for logs. The byte
 * arrays and strings start non-null, so a freshly built object prints without null text.
 */
package com.ralranix.agri.mapping.model;

import java.util.Arrays;

public final class PairDevice {
    /**
     * Starts as four zero bytes; setAddress stores whatever array it is given, of any length, by
     * reference.
     */
    private byte[] address = new byte[4];
    /**
     * String fields default to the empty string rather than null, so toString prints '' for them
     * until a setter replaces the value.
     */
    private String deviceName = "";
    /**
     * Starts as twelve zero bytes, so toString prints [0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0] for a
     * new object.
     */
    private byte[] deviceId = new byte[12];
    private int edition;
    private long firmwareVersion;
    private long hardwareVersion;
    private boolean isDeploy;
    private String linkKeyInfos = "";
    private long lock;
    private int model;
    private String productName = "";
    private int region;
    private String sn = "";
    private int type;
    private long updateAt;

    /**
     * Returns the stored array itself, so writes into it by the caller change this object.
     */
    public final byte[] getAddress() {
        return this.address;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final byte[] getDeviceId() {
        return this.deviceId;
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

    /**
     * This boolean getter takes the field's own name, while the matching setter is setDeploy.
     */
    public final boolean isDeploy() {
        return this.isDeploy;
    }

    public final void setAddress(byte[] address) {
        this.address = address;
    }

    public final void setDeploy(boolean isDeploy) {
        this.isDeploy = isDeploy;
    }

    /**
     * Stores the reference as given, with no copy and no check that it holds twelve bytes.
     */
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

    @Override // java.lang.Object
    public String toString() {
        // Output follows the pattern PairDevice(deviceId=[..], address=[..], type=.., ...). Byte
        // arrays go through Arrays.toString as signed decimals, so a byte 0xFF appears as -1, and
        // the four string fields are wrapped in single quotes.
        StringBuilder builder = new StringBuilder("PairDevice(deviceId=");
        builder.append(Arrays.toString(this.deviceId));
        builder.append(", address=");
        builder.append(Arrays.toString(this.address));
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", firmwareVersion=");
        builder.append(this.firmwareVersion);
        builder.append(", hardwareVersion=");
        builder.append(this.hardwareVersion);
        builder.append(", sn='");
        builder.append(this.sn);
        builder.append("', deviceName='");
        builder.append(this.deviceName);
        builder.append("', productName='");
        builder.append(this.productName);
        builder.append("', edition=");
        builder.append(this.edition);
        builder.append(", region=");
        builder.append(this.region);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", lock=");
        builder.append(this.lock);
        builder.append(", isDeploy=");
        builder.append(this.isDeploy);
        builder.append(", updateAt=");
        builder.append(this.updateAt);
        builder.append(", linkKeyInfos='");
        builder.append(this.linkKeyInfos);
        builder.append("')");
        return builder.toString();
    }
}
