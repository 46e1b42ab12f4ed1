package app.device.battery.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.device.monitor.detect.ProblemDetector;
import app.device.status.DeviceStatus2;
import app.talvevex.RugvDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The vehicle's battery checks: a flag in a battery's record names that battery, and the two-bit
 * voltage field of the status word tells a low voltage from a voltage fault.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryChecksTest {

    private static List<String> active(BatteryChecks checks, RugvDevice rugv) {
        checks.check(rugv);
        List<String> messages = new ArrayList<>();
        for (ProblemDetector check : checks.checks) {
            if (check.problemActive) messages.add(check.getProblemMessage());
        }
        return messages;
    }

    @Test
    public void aBatteryFlagAndTheVoltageFieldAreFlagged() {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        BatteryChecks checks = new BatteryChecks();
        assertTrue(active(checks, rugv).isEmpty());
        assertFalse(checks.problemActive);

        DeviceStatus2 telemetry = rugv.getTelemetry();
        telemetry.uptime = 4096;
        assertEquals(List.of("Device voltage low"), active(checks, rugv));
        assertTrue(checks.problemActive);
        telemetry.uptime = 12288;
        assertEquals(List.of("Device voltage exception"), active(checks, rugv));

        telemetry.uptime = 0;
        telemetry.records.add(new DeviceStatus2.Record());
        telemetry.records.add(new DeviceStatus2.Record());
        telemetry.records.get(1).duration = 0x30;
        assertEquals(List.of("Device battery oneBattery status 0030"), active(checks, rugv));
    }

    @Test
    public void theDischargeFieldOfTheStatusWordIsFlagged() {
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        BatteryChecks checks = new BatteryChecks();
        rugv.getTelemetry().uptime = 0x10000;
        assertEquals(List.of("Device discharge overcurrent warning"), active(checks, rugv));
        rugv.getTelemetry().uptime = 0x30000;
        assertEquals(List.of("Device discharge exception"), active(checks, rugv));
    }
}
