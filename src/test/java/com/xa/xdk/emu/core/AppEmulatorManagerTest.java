package com.xa.xdk.emu.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.config2.DebugFlags;
import app.config3.ConfigStore;
import app.device.store.DeviceSearchTask;
import app.device.upgrade.UpgradeListener;
import app.registry.ModuleRegistry;
import app.protocol.network.SocketConfig;
import app.rpc.RpcRequest;
import app.session.core.Session;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetWayPointData;
import com.ralranix.agri.operation.session.protocol.fc.model.WayPointResult;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With USE_EMULATOR on, the emulator starts as the operation home starts it; the app's SessionManager
 * opens its emulator session (EmuLink, 5354 to 127.0.0.1:6700), the device list's search finds the
 * emulated XP2020 on it, and the session reads its flight data and gets an uploaded route point back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEmulatorManagerTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void startTheAppsWay() throws Exception {
        start(app);
    }

    /** Starts the emulator as the operation home does with the settings switch on. */
    public static void start(Application app) throws Exception {
        // the settings switch writes the entry that the application registers
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        if (DebugFlags.isEmulatorEnabled()) {
            AppEmulatorManager.INSTANCE.initialize(app);
            AppEmulatorManager.INSTANCE.startServer();
            AppEmulatorManager.INSTANCE.connectServer();
        }
        await(() -> AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running
                && AppEmulatorManager.INSTANCE.getDebugServer().running && AppEmulatorManager.INSTANCE.getClientLink().open);
    }

    /** Starts the emulator, registers the session manager as the operation module does, and waits for its session. */
    public static void connect(Application app, SessionManager sessions) throws Exception {
        start(app);
        standin.StandIn.start(); // the cloud that connected pages reach (the rover module page's firmware list)
        ModuleRegistry.INSTANCE.register("SessionManager", sessions);
        boolean[] ready = {false};
        sessions.addListener(new UpgradeListener() {
            @Override public void onStart() { }
            @Override public void onError(Throwable t) { }
            @Override public void onSuccess() { ready[0] = true; }
        });
        sessions.startUpgrade(app);
        await(() -> ready[0]);
    }

    @After
    public void release() throws Exception {
        release(app, sessions);
    }

    public static void release(Application app, SessionManager sessions) throws Exception {
        sessions.cancelUpgrade(app);
        AppEmulatorManager.INSTANCE.release();
        await(() -> !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running && !sessions.hasTask("local"));
    }

    private static <T> T call(Session session, app.session.core.ResultCallback<T> command) throws Exception {
        return session.newRequest(command).target(XP2020).timeout(500).retry(3).execute().getResult();
    }

    @Test
    public void sessionFindsTheUavReadsFlightDataAndGetsTheRouteBack() throws Exception {
        // as the device list does: its search takes the session once the manager reports it ready
        List<DiscoveryDevice> found = new CopyOnWriteArrayList<>();
        DeviceSearchTask search = new DeviceSearchTask();
        search.pairModeRequested = true;
        search.listener = new DeviceSearchTask.DeviceSearchListener() {
            @Override public void onDeviceFound(DiscoveryDevice device) { found.add(device); }
            @Override public void onEvent(DeviceSearchTask.DeviceEvent2 event) { }
            @Override public void onStart() { }
            @Override public void onStop() { }
        };
        sessions.addListener(new UpgradeListener() {
            @Override public void onStart() { }
            @Override public void onError(Throwable t) { }
            @Override public void onSuccess() { search.session = sessions.getCurrentTask(); }
        });
        search.start();
        sessions.startUpgrade(app);
        await(() -> found.stream().anyMatch(d -> Arrays.equals(XP2020.getPayload(), d.getAddress())));
        search.cancel();
        DiscoveryDevice uav = found.stream().filter(d -> Arrays.equals(XP2020.getPayload(), d.getAddress())).findFirst().get();
        assertEquals(0x100, uav.getDeviceType());
        assertEquals("771100000001", ((PSeriesDescription) uav.getDescription()).getSn());
        Session session = sessions.getCurrentTask();
        assertNotNull(session);

        // the emulator panel's RPC moves the UAV; flight data (0x04) then carries the position
        RpcRequest rpc = new RpcRequest();
        rpc.target = XP2020.toString();
        rpc.method = "uav_set_position";
        rpc.params.put("latitude", "-15.7801");
        rpc.params.put("longitude", "-47.9292");
        rpc.params.put("altitude", "30");
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        FCDataResult data = new FCDataResult();
        for (int i = 0; i < 50 && Math.abs(data.Latitude * 1e-7 + 15.7801) > 1e-6; i++) {
            Thread.sleep(50);
            data = call(session, CommandManager.INSTANCE.getFcCommand().getFcData());
        }
        assertEquals(-15.7801, data.Latitude * 1e-7, 1e-6);
        assertEquals(-47.9292, data.Longitude * 1e-7, 1e-6);

        // route upload: the route config (0x08), the point (0x0b), then the point read back (0x0a)
        SetRouteConfigData config = new SetRouteConfigData();
        config.waypointNumber = 2;
        assertEquals(Boolean.TRUE, call(session, CommandManager.INSTANCE.getFcCommand().setRouteConfig(config)));
        SetWayPointData point = new SetWayPointData(1).setIndex(1).setLatitude(-15.7801234).setLongitude(-47.9292345)
                .setHeight(12.5).setSpeed(5.5).setType(1).setHeadType(2).setHeightType(1);
        assertEquals(Boolean.TRUE, call(session, CommandManager.INSTANCE.getFcCommand().setWayPoint(point)));
        WayPointResult stored = call(session, CommandManager.INSTANCE.getFcCommand().getWayPoint(1));
        assertEquals((int) (-15.7801234 * 1e7), stored.latitude);
        assertEquals((int) (-47.9292345 * 1e7), stored.longitude);
        assertEquals(125, stored.height);
        assertEquals(55, stored.speed);
        assertEquals(1, stored.type);
        assertEquals(2, stored.headType);
        assertEquals(1, stored.heightType);
    }
}
