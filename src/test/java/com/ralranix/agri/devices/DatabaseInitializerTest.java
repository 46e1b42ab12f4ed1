package com.ralranix.agri.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.device.control.DeviceRegistry;
import app.device.control.OperationRegistry;
import app.device.monitor.Aircraft;
import app.device.store.DeviceRepository;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.operation.view.OperationView;
import app.registry.ModuleRegistry;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The devices module, loaded by the Application, opens the user's device store at login and hands it
 * to the device manager as "provider_devices".
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseInitializerTest {

    @Test
    public void loginOpensTheUsersStoreAndTheDeviceManagerListsItsDevices() throws Exception {
        LoginManager.INSTANCE.user.setGuid("user-1");
        for (LoginListener listener : LoginManager.INSTANCE.listeners) {
            listener.onLogin(RuntimeEnvironment.getApplication());
        }
        assertNotNull(DevicesDataBase.instance);
        try {
            DeviceData data = new DeviceData();
            data.setDeviceId(new byte[]{(byte) 0xAB, 1});
            data.setAddress(new byte[]{10, 1, 2, 1});
            data.setType(256);
            data.setDeploy(true);
            data.setSn("SN1");
            data.setDeviceName("device 1");
            // the store is used off the main thread, as the program's tasks use it
            Thread insert = new Thread(() -> new DeviceRepository().insertDevice(data));
            insert.start();
            insert.join();

            Map<String, Object> fields = new HashMap<>();
            Aircraft aircraft = (Aircraft) Proxy.newProxyInstance(Aircraft.class.getClassLoader(), new Class<?>[]{Aircraft.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.startsWith("set")) {
                            fields.put(name.substring(3), args[0]);
                            return null;
                        }
                        return name.equals("isReady") ? Boolean.TRUE : fields.get(name.substring(3));
                    });
            ModuleRegistry.register("OperationManager", new OperationRegistry());
            ModuleRegistry.register("DeviceManager", new DeviceRegistry());
            ModuleRegistry.getOperationManager().putConfig("p_uav", (OperationView) Proxy.newProxyInstance(OperationView.class.getClassLoader(),
                    new Class<?>[]{OperationView.class}, (proxy, method, args) -> method.getName().equals("getLayer") ? aircraft : null));
            app.device.monitor.DeviceRegistry registry = ModuleRegistry.getDeviceManager();
            Thread refresh = new Thread(registry::refresh);
            refresh.start();
            refresh.join();

            assertEquals(1, registry.getAll().size());
            assertEquals("SN1", registry.findDevice("AB01").getDescription());
        } finally {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }
}
