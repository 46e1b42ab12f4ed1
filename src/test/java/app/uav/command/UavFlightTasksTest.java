package app.uav.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.protocol.network.SocketConfig;
import app.rpc.RpcRequest;
import app.ui.timer.task.ResourceTask;
import app.uav.model.Uav;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.TapAndGoResult;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.uav.mission.LandingFragment;
import com.ralranix.agri.operation.uav.p.component.uav.mission.RouteRuntimeModifyFragment.ApplyOptionsCall;
import com.ralranix.agri.operation.uav.p.component.uav.mission.RouteRuntimeModifyFragment.RouteOptions;
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xaircraft.support.geo.LatLng;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.module.ModuleInfo;
import app.version.Version;

import java.util.List;

import uav.session.task.ConfigureTakeoffTask;
import uav.session.task.ModuleScanTask;
import uav.session.task.SprayControlTask;

/** The control board's flight jobs against the emulated spray XP2020 over the local link. */
@RunWith(RobolectricTestRunner.class)
public class UavFlightTasksTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final Uav uav = new Uav();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        uav.setHomePoint(XP2020);
    }

    @After
    public void release() throws Exception {
        // the emulator panel's reset puts the aircraft back on the ground for the other tests
        RpcRequest rpc = new RpcRequest();
        rpc.target = XP2020.toString();
        rpc.method = "uav_reset";
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static <T> T run(ResourceTask<T> task) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        task.setOnSuccess(result::set).setOnError(result::set);
        task.execute();
        AppEmulatorManagerTest.await(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    private FCDataResult flightData() throws Exception {
        return sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getFcData())
                .to(XP2020).timeout(500).retries(3).send().result();
    }

    @Test
    public void takeoffConfiguresTheAircraftAndItClimbs() throws Exception {
        ConfigureTakeoffTask takeoff = new ConfigureTakeoffTask();
        takeoff.uav = uav;
        takeoff.switchOn = true;
        assertEquals(1, run(takeoff));
        FCDataResult data = flightData();
        for (int i = 0; i < 60 && data.FlightStatus != 9; i++) {
            Thread.sleep(100);
            data = flightData();
        }
        // took off and climbed to its take-off height, hovering (mode 9), with the spray switch that the task set
        assertEquals(9, data.FlightMode);
        assertEquals(9, data.FlightStatus);
        assertEquals(1, data.SonarEnabled);
    }

    @Test
    public void landingSlideBringsTheAircraftDown() throws Exception {
        uav.getSensor(1).setOutputOn(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LandingFragment landing = new LandingFragment();
        landing.setUavModel(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landing, "FG_LANDING").commitNow();
        SeekBar slider = ((SlideToUnlockView) landing.requireView().findViewById(com.ralranix.app.agri.R.id.unlock)).getSeekBar();
        slider.setProgress(100);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // the land command (task 2) is accepted and the panel closes; the aircraft descends to the ground
        AppEmulatorManagerTest.await(() -> !landing.isAdded());
        FCDataResult data = flightData();
        for (int i = 0; i < 150 && (data.Height >= 20 || data.FlightStatus != 1); i++) {
            Thread.sleep(100);
            data = flightData();
        }
        // on the ground (the last step of the descent) and back in flight mode 1
        assertTrue(data.Height < 20);
        assertEquals(1, data.FlightStatus);
    }

    @Test
    public void tapAndGoTargetReachesTheAircraft() throws Exception {
        StandardRoute.Option option = new StandardRoute.Option();
        option.height = 3.5;
        option.speed = 4.0;
        TapAndGoCommand tap = new TapAndGoCommand(new LatLng(22.5, 113.25), option, 0);
        tap.setUav(uav);
        assertEquals(1, run(tap));
        assertEquals(22.5, uav.getFlightMode().tapAndGoLatitude, 1e-9);

        TapAndGoResult stored = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getTapAndGoResult())
                .to(XP2020).timeout(500).retries(3).send().result();
        assertEquals(uav.getFlightMode().tapAndGoIndex, stored.Index);
        assertEquals(225000000, stored.Latitude);
        assertEquals(1132500000, stored.Longitude);
        assertEquals(35, stored.Height);
        assertEquals(40, stored.MaxSpeed);
    }

    @Test
    public void sprayTestRunsThePumpsAndStopsThem() throws Exception {
        SprayControlTask spray = new SprayControlTask();
        spray.uav = uav;
        spray.sprayDelayMillis = 100;
        assertTrue((Boolean) run(spray));
    }

    @Test
    public void moduleScanReadsTheAircraftsModules() throws Exception {
        uav.getSensor(1).setOutputOn(true);
        AtomicReference<Object> result = new AtomicReference<>();
        uav.setSn("771100000001");
        new ModuleScanTask(uav).onSuccess(modules -> { result.set(modules); return kotlin.Unit.INSTANCE; }).start();
        AppEmulatorManagerTest.await(() -> result.get() != null);
        @SuppressWarnings("unchecked") List<ModuleInfo> modules = (List<ModuleInfo>) result.get();
        // two modules a page (0x10), then the spray module's versions and the battery's id go onto the aircraft
        assertTrue(modules.stream().anyMatch(m -> m.type == 1));
        assertEquals(Version.parseCode("10.0.0"), uav.sprayData.getHardwareVersion());
        assertEquals("0c0000000000000000000000", uav.getTelemetry().serialNumber);
    }

    @Test
    public void runtimeRouteChangeSetsTheHeightOverThePointsStillToFly() throws Exception {
        StandardRoute route = new StandardRoute();
        StandardRoute.Option option = new StandardRoute.Option();
        option.height = 3.0;
        route.setOption(option);
        RouteOptions options = new RouteOptions(3.0, 4.0);
        options.getHeight().setValue(5.0);
        // no point left to fly: nothing is sent and the route keeps its height
        AtomicReference<Object> failed = new AtomicReference<>();
        new ApplyOptionsCall(uav, route, options).setOnError(failed::set).execute();
        AppEmulatorManagerTest.await(() -> failed.get() != null);
        assertEquals(3.0, option.height, 1e-9);

        route.getWayPoints().add(new WayPoint());
        route.getWayPoints().add(new WayPoint());
        // the aircraft accepts the new height (0x1f) and resumes: the route takes it
        assertTrue(run(new ApplyOptionsCall(uav, route, options)));
        assertEquals(5.0, option.height, 1e-9);
    }
}
