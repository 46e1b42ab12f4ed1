package app.devices.model;

/**
 * Only note has a default. address and password start null.
 */
public final class DeviceIdentity {
    public String address;
    public long expiresAt;
    public String note = "";
    public String password;
}
