package app.uav.route.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.device.control.DeviceRegistry;
import app.geo.coordinates.ResourceUtils;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay2.OverlayFactory;
import app.operation.view.model.ViewDimensions;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.res2.NoFly;
import app.rpc.RpcRequest;
import app.uav.mission.homepoint.util.TapAndGoFragment;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.core.map.IMapSupport;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.TapAndGoResult;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;
import com.ralranix.agri.operation.uav.p.component.uav.UavDataLooper;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import map.factory.MapFactoryHolder;
import map.view.ZoomMapView;

import uav.session.task.ConfigureTakeoffTask;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The control board's flight control panel against the emulated XP2020: resume and tap-and-go. */
@RunWith(RobolectricTestRunner.class)
public class FlightControlPanelTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final Uav uav = new Uav();

    /** The operation home's part here: a map, and a container for the board. */
    public static class Host extends AppCompatActivity implements IMapSupport {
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

        @Override
        public MapController getMap() {
            return map;
        }
    }

    private Object devicesBefore;

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        uav.setHomePoint(XP2020);
        uav.getSensor(1).setOutputOn(true);
    }

    @After
    public void release() throws Exception {
        if (devicesBefore != null) ModuleRegistry.register("DeviceManager", devicesBefore); // the home's, for the tests after
        RpcRequest rpc = new RpcRequest();
        rpc.target = XP2020.toString();
        rpc.method = "uav_reset";
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        AppEmulatorManagerTest.release(app, sessions);
    }

    private FlightControlPanel panel(Host host) {
        Fragment board = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, board).commitNow();
        View view = host.getLayoutInflater().inflate(LayoutIds.p_uav_fragment_control_board, null);
        return new FlightControlPanel(view.findViewById(ResourceIds.vg_mission_control), board, uav);
    }

    @Test
    public void resumeButtonResumesTheAircraftsTask() throws Exception {
        FlightControlPanel panel = panel(Robolectric.buildActivity(Host.class).setup().get());
        panel.view.findViewById(ResourceIds.btn_resume).performClick();
        // task command 8 is accepted and the resume message shows
        String resumed = app.getString(StringResources.p_uav_main_uav_control_task_resume);
        AppEmulatorManagerTest.await(() -> resumed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapAndGoFliesToTheMapCentreWhileTheAircraftHovers() throws Exception {
        // as the UAV module handler sets it: the factory gives the tap-and-go screen its range ring
        MapFactoryHolder.factory = new OverlayFactory();
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        NoFly.INSTANCE.getManager().userGuid = "User1"; // the signed-in user
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // the aircraft takes off and hovers; the data looper reads its flight mode (9) and position
        uav.setId("xp2020");
        uav.setOnline(true);
        DeviceRegistry devices = new DeviceRegistry();
        devices.devices.put(uav.getId(), uav);
        devicesBefore = ModuleRegistry.modules.get("DeviceManager");
        ModuleRegistry.register("DeviceManager", devices);
        ConfigureTakeoffTask takeoff = new ConfigureTakeoffTask();
        takeoff.uav = uav;
        takeoff.switchOn = true;
        takeoff.execute();
        UavDataLooper looper = new UavDataLooper();
        looper.setLooperThread(new Thread(looper.getLooperRunnable()));
        looper.getLooperThread().start();
        AppEmulatorManagerTest.await(() -> uav.getFlightMode().flightMode == 9 && uav.isMultiple());
        looper.setRunning(false);
        looper.getLooperThread().interrupt();
        looper.getLooperThread().join(1000);
        FlightControlPanel panel = panel(host);
        panel.presenter = () -> new ViewDimensions() {
            @Override public int getWidth() { return android.R.id.content + 1; }
            @Override public int getHeight() { return android.R.id.content + 1; }
        };
        panel.view.findViewById(ResourceIds.btn_tapandgo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TapAndGoFragment tap = (TapAndGoFragment) host.getSupportFragmentManager().findFragmentByTag("FG_TAP_AND_GO");
        assertNotNull(tap);
        EventBus.getDefault().post(new UIUpdateEvent(0L));
        shadowOf(Looper.getMainLooper()).idle();
        tap.requireView().findViewById(ResourceIds.btn_go).performClick();
        AppEmulatorManagerTest.await(() -> uav.getFlightMode().tapAndGoIndex > 0);
        // the screen centres the map on the aircraft; Go sends the map centre as the target
        assertEquals(host.map.getCenter().getLatitude(), uav.getFlightMode().tapAndGoLatitude, 1e-9);
        assertEquals(uav.getFlightMode().latitude, uav.getFlightMode().tapAndGoLatitude, 1e-5);
        TapAndGoResult stored = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getTapAndGoResult())
                .to(XP2020).timeout(500).retries(3).send().result();
        assertEquals((int) (uav.getFlightMode().tapAndGoLatitude * 1e7), stored.Latitude);
    }

    @Test
    public void tapAndGoLineStaysOnTheMapWhenTheScreenResumes() throws Exception {
        MapFactoryHolder.factory = new OverlayFactory();
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        NoFly.INSTANCE.getManager().userGuid = "User1";
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        uav.setId("xp2020");
        uav.setOnline(true);
        DeviceRegistry devices = new DeviceRegistry();
        devices.devices.put(uav.getId(), uav);
        devicesBefore = ModuleRegistry.modules.get("DeviceManager");
        ModuleRegistry.register("DeviceManager", devices);
        ConfigureTakeoffTask takeoff = new ConfigureTakeoffTask();
        takeoff.uav = uav;
        takeoff.switchOn = true;
        takeoff.execute();
        UavDataLooper looper = new UavDataLooper();
        looper.setLooperThread(new Thread(looper.getLooperRunnable()));
        looper.getLooperThread().start();
        AppEmulatorManagerTest.await(() -> uav.getFlightMode().flightMode == 9 && uav.isMultiple());
        looper.setRunning(false);
        looper.getLooperThread().interrupt();
        looper.getLooperThread().join(1000);
        FlightControlPanel panel = panel(host);
        panel.presenter = () -> new ViewDimensions() {
            @Override public int getWidth() { return android.R.id.content + 1; }
            @Override public int getHeight() { return android.R.id.content + 1; }
        };
        panel.view.findViewById(ResourceIds.btn_tapandgo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String line = ZoomMapView.class.getSimpleName();
        assertNotNull(host.map.getOverlayManager().getOverlay(line));
        // the user switches to another app and comes back: the line and its ring show again
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.map.getOverlayManager().getOverlay(line));
    }
}
