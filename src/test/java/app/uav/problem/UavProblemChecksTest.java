package app.uav.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.monitor.DeviceProblem;
import app.protocol.network.SocketConfig;
import app.uav.model.Uav;
import app.uav.status.DeviceStatusUpdater;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The UAV battery checks over the emulated XP2020's battery status, as the telemetry poller stores it. */
@RunWith(RobolectricTestRunner.class)
public class UavProblemChecksTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static List<String> keys(Uav uav) {
        List<String> keys = new ArrayList<>();
        for (DeviceProblem problem : uav.getProblemStore().getAll()) if (problem.getId().startsWith("xp_")) keys.add(problem.getId());
        return keys;
    }

    @Test
    public void batteryStatusBitsRaiseOnlyTheirOwnProblem() throws Exception {
        BatteryStatus status = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getBatteryStatus())
                .to(XP2020).timeout(500).retries(3).send().result();
        Uav uav = new Uav();
        uav.setId("xp");
        DeviceStatusUpdater.updateBattery(status, uav);
        BatteryStatus2 checks = new BatteryStatus2();
        checks.check(uav);
        // a healthy pack reports no battery problem
        assertTrue(keys(uav).toString(), keys(uav).isEmpty());
        // 0x30 of the two-bit field 0x30 raises that value's problem alone, with the single bit 0x4 beside it
        status.status = 0x34;
        DeviceStatusUpdater.updateBattery(status, uav);
        checks.check(uav);
        List<String> keys = keys(uav);
        assertEquals(keys.toString(), 2, keys.size());
        assertTrue(keys.contains("xp_1048577_48") && keys.contains("xp_1048577_4"));
    }
}
