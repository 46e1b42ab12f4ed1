package app.device.battery.checks;

import static org.junit.Assert.assertEquals;

import app.device.monitor.impl.DeviceEventTracker;
import app.device.monitor.impl.SimpleDeviceEvent;
import app.registry.ModuleRegistry;
import app.status.DeviceTaskStatus2;
import app.talvevex.RugvDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status loop hands each vehicle to the task status handler: a task that turns completed raises
 * the route-completed event once, on entry, not again while the vehicle keeps reporting it.
 */
@RunWith(RobolectricTestRunner.class)
public class UgvTaskStatusHandlerTest {

    @Test
    public void aCompletedTaskRaisesItsEventOnceOnEntry() {
        DeviceEventTracker events = new DeviceEventTracker();
        List<String> raised = new ArrayList<>();
        events.setListener(event -> raised.add(((SimpleDeviceEvent) event).eventId));
        ModuleRegistry.register("DeviceEventManager", events);
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        DeviceTaskStatus2 status = rugv.getTaskStatus();
        UgvTaskStatusHandler handler = new UgvTaskStatusHandler();

        status.updateAt = System.currentTimeMillis();
        status.taskCount = 2;
        handler.processUavStatus(rugv);
        status.taskCount = 5;
        handler.lastUpdateTime = 0;
        handler.processUavStatus(rugv);
        handler.lastUpdateTime = 0;
        handler.processUavStatus(rugv);

        assertEquals(List.of("R150_route_completed"), raised);
    }
}
