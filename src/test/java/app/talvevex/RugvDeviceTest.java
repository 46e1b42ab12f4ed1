package app.talvevex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.status.UavPosition;
import com.xaircraft.support.geo.LatLng;

// A rover reports where it is from the latitude and longitude of its controller status.
@RunWith(RobolectricTestRunner.class)
public class RugvDeviceTest {

    @Test
    public void locationComesFromControllerPosition() {
        RugvDevice rugv = new RugvDevice();
        UavPosition position = rugv.getFlightMode();
        position.latitude = 30.1234567;
        position.longitude = 120.7654321;
        LatLng location = rugv.getLocation();
        assertEquals(30.1234567, location.getLatitude(), 1e-9);
        assertEquals(120.7654321, location.getLongitude(), 1e-9);
    }
}
