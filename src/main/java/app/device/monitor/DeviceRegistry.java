/*
 * Known aircraft, with add, clear, lookup by id, full listings, a selected aircraft and refresh.
 */
package app.device.monitor;

import java.util.List;

public interface DeviceRegistry {

    void addDevice(Aircraft aircraft);

    void clear();

    Aircraft findDevice(String id);

    List<Aircraft> getDevices();

    List<Aircraft> getAll();

    Aircraft getSelected();

    void refresh();
}
