package app.device.battery.checks;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.device.module.ModuleInfo;
import app.device.monitor.DeviceProblem;
import app.device.monitor.DeviceRegistry;
import app.registry.ModuleRegistry;
import app.status.CannonState;
import app.status.MotorState;
import app.talvevex.RugvDevice;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The UGV problem monitor: once a second it runs every check over each vehicle whose local link is up,
 * and the vehicle's problem list gets the faults that its states report (the left atomizer's bits;
 * bit 8 is read inverted: clear means the ESC is offline).
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTaskTest {

    @Test
    public void aPassRecordsTheCannonFaultsOfALinkedVehicle() throws Exception {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        ModuleInfo cannon = new ModuleInfo();
        cannon.type = 10;
        rugv.deviceStatus.setPoints(Collections.singletonList(cannon));
        CannonState state = rugv.getCannonStatus();
        state.updateAt = System.currentTimeMillis();
        state.pump0.setAtomizerStatus((short) 1);
        ModuleRegistry.register("DeviceManager", Proxy.newProxyInstance(DeviceRegistry.class.getClassLoader(),
                new Class<?>[]{DeviceRegistry.class}, (proxy, method, args) -> Collections.singletonList(rugv)));

        BatteryMonitorTask monitor = new BatteryMonitorTask();
        monitor.start();
        Thread.sleep(1500);
        // the local link is down: nothing is checked
        assertTrue(rugv.getProblemStore().getAll().isEmpty());

        rugv.getSensor(1).increase();
        // within a pass the atomizer rules run in the order of their bits: 1, 2, 4, 8, 16
        await(() -> keys(rugv).contains("R150_0_5_left_8"));
        monitor.cancel();
        assertTrue(keys(rugv).contains("R150_0_5_left_1"));
        assertFalse(keys(rugv).contains("R150_0_5_left_2"));
    }

    @Test
    public void aPulledOutFuseKeepsItsProblemBesideTheOverCurrentCheck() {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("F1");
        app.device.status.FuseBoxStatus.FuseBoxEntry fuse = new app.device.status.FuseBoxStatus.FuseBoxEntry();
        fuse.index = 1; // fuse 0 pulled out
        rugv.getFuseBoxStatus().entries.add(fuse);
        new FuseBoxFaults().check(rugv);
        assertTrue(keys(rugv).contains("F1_1048608_0_1"));
        assertFalse(keys(rugv).contains("F1_1048608_0_2"));
    }

    @Test
    public void theEnterRtkNoticeComesOnTheReadingThatReachesRtk() {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("G1");
        GnssFaults gnss = new GnssFaults();
        rugv.getFlightMode().fixMode = 3;
        gnss.check(rugv);
        assertFalse(keys(rugv).contains("UAV_PROBLEM_GNSS_ENTER_RTK"));
        rugv.getFlightMode().fixMode = 6;
        gnss.check(rugv);
        assertTrue(keys(rugv).contains("UAV_PROBLEM_GNSS_ENTER_RTK"));
    }

    @Test
    public void aFaultOfTheSecondPowerModuleIsRecorded() {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("P2");
        MotorState.MotorReading hot = new MotorState.MotorReading();
        hot.status = 64;
        rugv.getMotorInfoStatus().readings = List.of(new MotorState.MotorReading(), hot);
        new UavPowerProblemSet().check(rugv);
        assertTrue(keys(rugv).contains("UAV_PROBLEM_POWER_M2_STATUS_64"));
        assertFalse(keys(rugv).contains("UAV_PROBLEM_POWER_M1_STATUS_64"));
    }

    private static Set<String> keys(RugvDevice rugv) {
        Set<String> keys = new HashSet<>();
        for (DeviceProblem p : rugv.getProblemStore().getAll()) keys.add(p.getId());
        return keys;
    }
}
