/*
 * Finds a device descriptor by model string and reports the catalog's version.
 */
package app.device.model;

public interface DeviceCatalog {
    DeviceDescriptor findDevice(String model);

    String getCatalogVersion();
}
