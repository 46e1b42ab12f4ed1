package app.device.model;

/**
 * Read-only view of a device's identity and timestamp.
 */
public interface DeviceDescriptor {
    long getTimestamp();

    String getModel();

    String getName();

    String getSerial();
}
