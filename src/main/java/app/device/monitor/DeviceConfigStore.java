/*
 * Saves an OperationView under a device id, fetches one by name, and lists them all.
 */
package app.device.monitor;

import app.operation.view.OperationView;

import java.util.List;

public interface DeviceConfigStore {

    OperationView getConfig(String name);

    void putConfig(String deviceId, OperationView config);

    List<OperationView> getAll();
}
