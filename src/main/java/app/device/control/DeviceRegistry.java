/*
 * Keeps devices in an insertion-ordered map keyed by an uppercase hex id, guarded by a read-write
 * lock. refresh reads a JSON device list from the provider registered as "provider_devices". It
 * turns each deployed, supported entry into an Aircraft taken from the config for its series,
 * gives it a mesh home endpoint and a remote current endpoint, and inserts only ids not yet
 * present. getDevices and getAll return copies made under the read lock, and clear empties each
 * device's problem store before emptying the map. addDevice only selects a device that is already
 * registered; it never adds one.
 */
package app.device.control;

import app.util.GsonHolder;
import app.registry.ModuleRegistry;
import app.device.monitor.Aircraft;
import app.device.monitor.DeviceConfigStore;
import app.iot.remote.RemoteEndPoint;
import app.protocol.dls.DlsMeshEndPoint;
import app.prefs.ProviderRegistry;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.util.ByteConverter;

/**
 * The class shares its simple name with the interface it implements, so the interface is written
 * fully qualified.
 */
public final class DeviceRegistry implements app.device.monitor.DeviceRegistry {
    /**
     * findDevice and addDevice read this map without taking either lock.
     */
    public final LinkedHashMap<String, Aircraft> devices = new LinkedHashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock rlock = lock.readLock();
    /**
     * The write lock is reentrant, which lets refresh take it again for each insertion while
     * already holding it.
     */
    public final ReentrantReadWriteLock.WriteLock wlock = lock.writeLock();
    public Aircraft selectedDevice;

    @Override
    public Aircraft findDevice(String id) {
        return devices.get(id);
    }

    @Override
    public Aircraft getSelected() {
        return selectedDevice;
    }

    @Override
    public void refresh() {

        wlock.lock();
        try {
            // With no provider registered the JSON text is null; Gson returns null for that, and
            // the early return still releases the lock through finally.
            ProviderRegistry.NamedProvider plugin = (ProviderRegistry.NamedProvider) ProviderRegistry.providers.get("provider_devices");
            String ss = plugin != null ? plugin.getKey() : null;
            ArrayList<DeviceData> devices_d = GsonHolder.gson.fromJson(ss, new ProviderDeviceListType().getType());
            if (devices_d == null) {
                return;
            }

            DeviceConfigStore configStore = ModuleRegistry.getOperationManager();
            for (DeviceData providerDevice : devices_d) {
                if (!providerDevice.isDeploy()) {
                    continue;
                }

                // Unsupported types are skipped before fromType is called on them.
                if (!SuperXDeviceEnum.Companion.isSupportedType(providerDevice.getType())) {
                    continue;
                }

                SuperXDeviceEnum superXDeviceEnum = SuperXDeviceEnum.Companion.fromType(providerDevice.getType());
                // getConfig throws for an unregistered series, which ends refresh for the
                // remaining entries; the outer finally still unlocks.
                Aircraft aircraft = configStore.getConfig(superXDeviceEnum.getSeries()).getLayer();
                aircraft.setId(ByteConverter.toHexString(providerDevice.getDeviceId(), "").toUpperCase(Locale.getDefault()));
                aircraft.setCount(providerDevice.getType());
                aircraft.setDescription(providerDevice.getSn());
                aircraft.setPriority(providerDevice.getEdition());
                aircraft.setLevel(providerDevice.getRegion());
                aircraft.setIndex(providerDevice.getModel());
                aircraft.setMode((int) providerDevice.getLock());
                aircraft.setSource(providerDevice.getProductName());
                aircraft.setTitle(providerDevice.getDeviceName());
                // Always true at this point, since entries that are not deployed were skipped
                // above.
                aircraft.setOnline(providerDevice.isDeploy());
                aircraft.setMode((int) providerDevice.getLock());
                aircraft.setUpdateTime(providerDevice.getFirmwareVersion());
                aircraft.setLastHeartbeat(providerDevice.getHardwareVersion());


                //add current DevicePoint
                byte[] address = providerDevice.getAddress();
                // Starts as an empty key store so the endpoint is still built when the link-key
                // JSON fails to parse.
                DLSLinkKeyStore linkKeyStore = new DLSLinkKeyStore();
                try {
                    DLSLinkKeyStore keyStore = JsonUtils.getGson().fromJson(providerDevice.getLinkKeyInfos(), DLSLinkKeyStore.class);
                    // Only the four named keys are copied into a fresh store.
                    DLSLinkKeyStore parsedKeyStore = new DLSLinkKeyStore();
                    parsedKeyStore.setAppKey(keyStore.getAppKey());
                    parsedKeyStore.setAcbKey(keyStore.getAcbKey());
                    parsedKeyStore.setAcsKey(keyStore.getAcsKey());
                    parsedKeyStore.setArcKey(keyStore.getArcKey());
                    linkKeyStore = parsedKeyStore;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DlsMeshEndPoint dlsMeshEndPoint = new DlsMeshEndPoint(address,linkKeyStore);
                aircraft.setHomePoint(dlsMeshEndPoint);
                aircraft.setCurrentPoint(new RemoteEndPoint(aircraft.getId()));

                String id = aircraft.getId();
                // Nested acquisition: the hold count rises to two and drops back to one after this
                // block.
                wlock.lock();
                try {
                    // An id already present keeps its existing Aircraft, so a repeated refresh
                    // does not replace registered devices.
                    if (!devices.containsKey(id)) {
                        devices.put(id, aircraft);
                    }
                } finally {
                    wlock.unlock();
                }
            }

        } finally {
            wlock.unlock();
        }

    }

    @Override
    public void clear() {
        wlock.lock();

        try {
            for (Map.Entry<String, Aircraft> deviceEntry : devices.entrySet()) {
                // Each device's problem store is cleared before the map drops its reference.
                deviceEntry.getValue().getProblemStore().clear();
            }
            devices.clear();
            selectedDevice = null;
        } finally {
            wlock.unlock();
        }
    }

    @Override
    public List<Aircraft> getDevices() {
        List<Aircraft> list = new ArrayList<>();
        rlock.lock();
        try {
            for (Map.Entry<String, Aircraft> stringDeviceEntry : devices.entrySet()) {
                // Devices that are not ready are left out; getAll includes them.
                if (stringDeviceEntry.getValue().isReady())
                    list.add(stringDeviceEntry.getValue());
            }
        } finally {
            rlock.unlock();
        }
        return list;
    }

    @Override
    public void addDevice(Aircraft device) {

        // An unknown id leaves the current selection unchanged.
        if (!devices.containsKey(device.getId())) {
            return;
        }
        selectedDevice = device;
    }

    @Override
    public List<Aircraft> getAll() {
        List<Aircraft> list = new ArrayList<>();
        rlock.lock();
        try {
            for (Map.Entry<String, Aircraft> stringDeviceEntry : devices.entrySet()) {
                list.add(stringDeviceEntry.getValue());

            }
        } finally {
            rlock.unlock();
        }
        return list;
    }

}
