package app.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.device.monitor.Aircraft;
import app.iot.remote.RemoteEndPoint;
import app.operation.view.OperationView;
import app.prefs.ProviderRegistry;
import app.registry.ModuleRegistry;
import app.util.GsonHolder;

import com.ralranix.agri.devices.db.entity.DeviceData;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The device manager, registered as AppModuleHandler registers it, lists the paired devices that the
 * devices provider hands on: each deployed device of a supported series, built by its series'
 * operation and filled from its record.
 */
public class DeviceRegistryTest {

    /** A device as the series' operation builds it: keeps what is set on it. */
    private static Aircraft aircraft() {
        Map<String, Object> fields = new HashMap<>();
        return (Aircraft) Proxy.newProxyInstance(Aircraft.class.getClassLoader(), new Class<?>[]{Aircraft.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("set")) {
                fields.put(name.substring(3), args[0]);
                return null;
            }
            return name.equals("isReady") ? Boolean.TRUE : fields.get(name.substring(3));
        });
    }

    private static DeviceData device(int id, int type, boolean deploy) {
        DeviceData data = new DeviceData();
        data.setDeviceId(new byte[]{(byte) 0xAB, (byte) id});
        data.setAddress(new byte[]{10, 1, 2, (byte) id});
        data.setType(type);
        data.setDeploy(deploy);
        data.setSn("SN" + id);
        data.setDeviceName("device " + id);
        return data;
    }

    @Test
    public void refreshListsTheDeployedDevicesOfSupportedSeries() {
        ModuleRegistry.register("OperationManager", new OperationRegistry());
        ModuleRegistry.register("DeviceManager", new DeviceRegistry());
        OperationView operation = (OperationView) Proxy.newProxyInstance(OperationView.class.getClassLoader(),
                new Class<?>[]{OperationView.class}, (proxy, method, args) -> method.getName().equals("getLayer") ? aircraft() : null);
        ModuleRegistry.getOperationManager().putConfig("p_uav", operation);
        String json = GsonHolder.gson.toJson(Arrays.asList(device(1, 256, true), device(2, 256, false), device(3, 1, true)));
        ProviderRegistry.register("provider_devices", (ProviderRegistry.NamedProvider) () -> json);

        app.device.monitor.DeviceRegistry registry = ModuleRegistry.getDeviceManager();
        registry.refresh();

        assertEquals(1, registry.getAll().size());
        Aircraft uav = registry.findDevice("AB01");
        assertEquals("device 1", uav.getTitle());
        assertEquals("SN1", uav.getDescription());
        assertEquals(new RemoteEndPoint("AB01"), uav.getCurrentPoint());
        assertNull(registry.findDevice("AB02"));
        registry.addDevice(uav);
        assertSame(uav, registry.getSelected());
    }
}
