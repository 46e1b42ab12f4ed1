package com.ralranix.agri.operation.ugv.r.common.widget;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.common.ResUtils;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.chart.ModuleNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The control board's status strip shows the vehicle's GNSS mode (with its satellite count once in
 * RTK) and ground speed, and placeholders without a vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class RUGVStatusViewTest {

    @Test
    public void stripShowsTheVehiclesGnssAndSpeed() {
        ResUtils.resources = ApplicationProvider.getApplicationContext().getResources();
        ModuleNames.resources = ResUtils.resources; // as the application sets them at start
        RUGVStatusView strip = new RUGVStatusView(new LinearLayout(ApplicationProvider.getApplicationContext()));
        RugvDevice rugv = new RugvDevice();
        rugv.getFlightMode().fixMode = 5;
        rugv.getFlightMode().satelliteNumber = 21;
        rugv.getFlightMode().groundSpeed = 1.5;

        strip.onUpdate(rugv);
        assertEquals(ModuleNames.gnssModeName(5) + "(21)", text(strip, ViewIds.tv_rtk));
        assertEquals("1.5", text(strip, ViewIds.tv_speed));

        rugv.getFlightMode().fixMode = 1;
        strip.onUpdate(rugv);
        assertEquals(ModuleNames.gnssModeName(1), text(strip, ViewIds.tv_rtk));

        strip.onUpdate(null);
        assertEquals("- -", text(strip, ViewIds.tv_speed));
    }

    private static String text(RUGVStatusView strip, int id) {
        return ((TextView) strip.getContainer().findViewById(id)).getText().toString();
    }
}
