package app.devices.model;

/**
 * Only note has a default. fcId, address, password and model start null.
 */
public final class DeviceIdentity {
    public String fcId;
    public String address;
    public long expiresAt;
    public String note = "";
    public String password;
    public String model;
}
