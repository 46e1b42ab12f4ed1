package app.mission.route.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.device.module.PropertyBag;
import app.device.monitor.Aircraft;
import app.talvevex.RugvDevice;
import app.uav.model.Uav;

import com.ralranix.agri.common.exception.XAException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting a UGV task on a land refuses, each with its own code: a request without a land or a
 * container, a device that is no vehicle, a vehicle that is running or pausing a task, one under
 * remote control, and a spot land.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTaskTest {

    private static PropertyBag request(String field, int container, int type) {
        PropertyBag bag = new PropertyBag();
        bag.put("field_guid", field);
        bag.put("contract_guid", "contract-1");
        bag.put("container_id", container);
        bag.put("field_type", type);
        return bag;
    }

    private static int refusal(Aircraft device, PropertyBag bag) {
        try {
            new RoutePlanTask(device, bag).execute();
        } catch (Throwable t) {
            if (t instanceof XAException) return ((XAException) t).getCode();
            throw new AssertionError(t);
        }
        fail("not refused");
        return 0;
    }

    @Test
    public void eachFailedCheckHasItsCode() {
        RugvDevice rugv = new RugvDevice();
        assertEquals(65538, refusal(rugv, request("", 7, 1)));
        assertEquals(65540, refusal(rugv, request("land-1", -1, 1)));
        assertEquals(65541, refusal(new Uav(), request("land-1", 7, 1)));
        assertEquals(65544, refusal(rugv, request("land-1", 7, 2)));

        rugv.getTaskStatus().taskCount = 4;   // paused
        assertEquals(65542, refusal(rugv, request("land-1", 7, 1)));
        rugv.getTaskStatus().taskCount = 0;
        rugv.getFlightMode().flightMode = 1;  // remote control
        assertEquals(65543, refusal(rugv, request("land-1", 7, 1)));
    }
}
