package com.ralranix.agri.operation.uav.p.component.uav;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.control.DeviceRegistry;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.uav.model.Uav;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The operation's data looper keeps the emulated XP2020's status on its Uav over the local link. */
@RunWith(RobolectricTestRunner.class)
public class UavDataLooperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final UavDataLooper looper = new UavDataLooper();
    private final Uav uav = new Uav();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        uav.setId("xp2020");
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.setOnline(true);
        DeviceRegistry devices = new DeviceRegistry();
        devices.devices.put(uav.getId(), uav);
        ModuleRegistry.register("DeviceManager", devices);
    }

    @After
    public void release() throws Exception {
        looper.setRunning(false);
        if (looper.getLooperThread() != null) {
            looper.getLooperThread().interrupt();
            looper.getLooperThread().join(1000);
        }
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void looperReadsFlightDataModulesAndHome() throws Exception {
        looper.setLooperThread(new Thread(looper.getLooperRunnable()));
        looper.getLooperThread().start();
        AppEmulatorManagerTest.await(() -> uav.getFlightMode().homeTime > 0 && !uav.deviceInfo.getAll().isEmpty()
                && uav.getTelemetry().getUpdateAt() > 0);
        // each answered request raises the local link's level; the module scan found the spray module
        assertTrue(uav.getSensor(1).level > 0);
        assertTrue(uav.deviceInfo.hasPointOfType(10));
    }
}
