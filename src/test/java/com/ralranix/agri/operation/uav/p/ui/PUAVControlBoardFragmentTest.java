package com.ralranix.agri.operation.uav.p.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.device.control.DeviceRegistry;
import app.drone.sim.SprayModule;
import app.emu.uav2.UavEmulatorSecondary;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.operation.listener.OperationListener;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import uav.session.task.ModuleScanTask;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The UAV control board on the emulated spray XP2020: it shows the aircraft and its locate click blinks it. */
@RunWith(RobolectricTestRunner.class)
public class PUAVControlBoardFragmentTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final Uav uav = new Uav();

    /** The operation screen's part here: the map that the board moves. */
    public static class Host extends AppCompatActivity implements OperationListener {
        MapController map;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
            map = new MapWidget(this);
            root.addView(((MapWidget) map).getView(), new FrameLayout.LayoutParams(400, 400));
        }

        @Override public void onFlagChanged(boolean flag) { }
        @Override public MapController getSession() { return map; }
        @Override public void exitSession() { }
        @Override public void choiceExistLand(int requestCode) { }
    }

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        ToastUtil.application = app;
        uav.setId("xp2020");
        uav.setName("XP2020");
        uav.setHomePoint(XP2020);
        uav.setOnline(true);
        uav.getSensor(1).setOutputOn(true);
        DeviceRegistry devices = new DeviceRegistry();
        devices.devices.put(uav.getId(), uav);
        devices.addDevice(uav); // selected, as the device list does
        ModuleRegistry.register("DeviceManager", devices);
        // the aircraft's modules, as the UAV data looper scans them
        uav.deviceInfo.setPoints(ModuleScanTask.Companion.scanModules(sessions.getCurrentTask(), XP2020, uav, 3, 400L));
        uav.getFlightMode().latitude = 22.5;
        uav.getFlightMode().longitude = 113.25;
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void boardShowsTheAircraftAndLocateBlinksIt() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PUAVControlBoardFragment board = new PUAVControlBoardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, board).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the board redraws on the main thread
        assertEquals("XP2020", ((TextView) board.findCachedView(ResourceIds.tv_status)).getText().toString());
        assertEquals("mL", ((TextView) board.findCachedView(ResourceIds.tv_container_unit)).getText().toString());

        SprayModule spray = AppEmulatorManager.INSTANCE.getEmulatorHub().devices.stream()
                .filter(d -> d instanceof UavEmulatorSecondary)
                .map(d -> (SprayModule) ((UavEmulatorSecondary) d).flightController.findModule(10))
                .findFirst().get();
        int before = spray.twinkles;
        board.findCachedView(ResourceIds.linearLayout4).performClick();
        // the spray module blinks, and the map centres on the aircraft
        AppEmulatorManagerTest.await(() -> spray.twinkles > before);
        assertEquals(22.5, host.map.getCenter().getLatitude(), 1e-5);
        assertTrue(spray.twinkles == before + 1);
    }
}
