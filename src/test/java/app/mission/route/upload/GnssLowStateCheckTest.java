package app.mission.route.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.status.UavPosition;
import app.talvevex.RugvDevice;

// Before a rover task starts, the GNSS check samples the rover's fix: it passes only while every
// sample is an RTK fix (6) with a differential age of at most 10, and one bad sample fails it.
@RunWith(RobolectricTestRunner.class)
public class GnssLowStateCheckTest {

    @Test
    public void passesOnFixedSamplesAndFailsAfterOneFloatSample() {
        RugvDevice rugv = new RugvDevice();
        UavPosition position = rugv.getFlightMode();
        GnssLowStateCheck check = new GnssLowStateCheck();
        check.ready = true;
        position.fixMode = 6;
        position.diffAge = 10;
        check.update(rugv);
        assertTrue(check.isPassed());
        position.fixMode = 5;
        check.update(rugv);
        assertFalse(check.isPassed());
    }
}
