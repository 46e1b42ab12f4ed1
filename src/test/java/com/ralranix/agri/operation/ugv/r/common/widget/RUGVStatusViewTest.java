package com.ralranix.agri.operation.ugv.r.common.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.chart.ModuleNames;
import app.unit.LengthUnits;

import java.util.Collections;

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

    @Test
    public void heightShowsInTheLengthUnitTheSettingPicks() {
        Context context = ApplicationProvider.getApplicationContext();
        ResUtils.resources = context.getResources();
        ModuleNames.resources = ResUtils.resources;
        context.getSharedPreferences("pref_unit_LENGTH", Context.MODE_PRIVATE).edit().putString("default", "ft").commit();
        LengthUnits.init(context); // as the application reads the setting at start
        RUGVStatusView strip = new RUGVStatusView(new LinearLayout(context));
        RugvDevice rugv = new RugvDevice();
        rugv.getFlightMode().height = 10;

        try {
            strip.onUpdate(rugv);
            assertEquals("32.8", text(strip, ViewIds.tv_height));
            assertEquals("ft", text(strip, ViewIds.tv_height_unit));
        } finally {
            LengthUnits.manager.select("m"); // the next start reads its default from the selection
        }
    }

    private static String text(RUGVStatusView strip, int id) {
        return ((TextView) strip.getContainer().findViewById(id)).getText().toString();
    }

    @Test
    public void containerShowsAgainWhenASpreaderFollowsTheMower() {
        ResUtils.resources = ApplicationProvider.getApplicationContext().getResources();
        ModuleNames.resources = ResUtils.resources;
        RUGVStatusView strip = new RUGVStatusView(new LinearLayout(ApplicationProvider.getApplicationContext()));
        RugvDevice rugv = new RugvDevice();
        View container = strip.getContainer().findViewById(ViewIds.layout_container);

        // the status loop's module list: first the mower (29), which has no container
        rugv.deviceStatus.setPoints(Collections.singletonList(module(29)));
        strip.onUpdate(rugv);
        assertEquals(View.GONE, container.getVisibility());

        // then the spreader (25): its state shows in the container again
        rugv.deviceStatus.setPoints(Collections.singletonList(module(25)));
        strip.onUpdate(rugv);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    private static ModuleInfo module(int type) {
        ModuleInfo module = new ModuleInfo();
        module.type = type;
        return module;
    }
}
