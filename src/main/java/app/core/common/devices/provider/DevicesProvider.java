package app.core.common.devices.provider;

import app.device.store.DeviceRepository;
import app.prefs.ProviderRegistry;
import app.util.GsonHolder;

/**
 * The device store as the registry's "provider_devices" (put there by DatabaseInitializer): getKey()
 * gives every row of table_devices as JSON, the list that app.device.control.DeviceRegistry reads.
 */
public final class DevicesProvider implements ProviderRegistry.NamedProvider {
    @Override
    public String getKey() {
        return GsonHolder.gson.toJson(new DeviceRepository().getAllDevices());
    }
}
