/*
 * Read-only device details: id, model, name, serial, description and a timestamp.
 */
package app.device.model;

public interface DeviceDescriptor {
    String getId();

    String getDescription();

    long getTimestamp();

    String getModel();

    String getName();

    String getSerial();
}
