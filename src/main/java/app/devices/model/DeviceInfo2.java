/*
 * Holds a mutable record of one device: its mesh and device ids, network id, names, channel, state
 * flags, a link-key store, versions and timestamps, with setters for the id and name fields.
 */
package app.devices.model;

import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;

public final class DeviceInfo2 {
    /**
     * After a successful pairing, the pairing task replaces this with the octets of the device's
     * derived 10.x.y.z address.
     */
    public byte[] meshId;
    /**
     * Only its low byte is used when the pairing task builds the device address.
     */
    public int networkId;
    public byte[] deviceId;
    public String name;
    public String productName;
    public String productModel;
    public int channel;
    public boolean connected;
    public int priority;
    public int status;
    public DLSLinkKeyStore linkKeyStore;
    public long seed;
    public long lastSeenAt;
    public long createdAt;
    public long updatedAt;
    public boolean paired;
    public long hardwareVersion;
    public long firmwareVersion;
    public int edition;
    public int region;
    public int model;

    public final void setMeshId(byte[] meshId) {
        this.meshId = meshId;
    }

    public final void setDeviceId(byte[] deviceId) {
        this.deviceId = deviceId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    /**
     * Starts with a zeroed 4-byte mesh id and 12-byte device id, empty names and a new link-key
     * store, so the pairing CRC can read deviceId without a null check.
     */
    public DeviceInfo2() {
        this.meshId = new byte[4];
        this.deviceId = new byte[12];
        this.name = "";
        this.productName = "";
        this.productModel = "";
        this.linkKeyStore = new DLSLinkKeyStore();
    }
}
