package com.ralranix.agri.operation.uav.p.component.uav.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.uav.detail.fragment.BaseUavFragment;
import app.uav.detail.fragment.BatteryInfoFragment;
import app.uav.detail.fragment.HeightInfoFragment;
import app.uav.detail.fragment.SpreadSystemFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The spray and GNSS info sheets that the status panel opens: their pages show the aircraft's data on each update; so do
 * the battery, height and spread sheets (the battery's charge, voltage and current as the battery status fills them).
 */
@RunWith(RobolectricTestRunner.class)
public class UavInfoSheetsTest {

    @Test
    public void spraySheetShowsTheTankOnUpdate() {
        Uav uav = new Uav();
        uav.sprayData.setCapacity(1300);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfoBottomSheetUavSpray sheet = new InfoBottomSheetUavSpray();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new UIUpdateEvent(0L));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment capacityPage = sheet.getChildFragmentManager().getFragments().get(1);
        assertEquals("1300mL", ((TextView) capacityPage.requireView().findViewById(ResourceIds.tv_capacity)).getText().toString());
        sheet.dismiss();
    }

    @Test
    public void gnssSheetShowsTheSatellitesOnUpdate() {
        Uav uav = new Uav();
        uav.getFlightMode().satelliteNumber = 112; // the count carries an offset of 100
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfoBottomSheetUavGNSS sheet = new InfoBottomSheetUavGNSS();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new UIUpdateEvent(0L));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = sheet.getChildFragmentManager().getFragments().get(0).requireView().findViewById(ResourceIds.container);
        assertEquals("12", ((TextView) rows.getChildAt(0).findViewById(ResourceIds.tv_value)).getText().toString());
        sheet.dismiss();
    }

    private static View shown(BaseUavFragment sheet, Uav uav) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new UIUpdateEvent(0L));
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    private static String row(View sheet, int i) {
        ViewGroup rows = sheet.findViewById(ResourceIds.container);
        return ((TextView) rows.getChildAt(i).findViewById(ResourceIds.tv_value)).getText().toString();
    }

    @Test
    public void batteryHeightAndSpreadSheetsShowTheirValuesOnUpdate() {
        Uav uav = new Uav();
        // as DeviceStatusUpdater fills them from the battery status: charge in voltage, volts in temperature, mA in flags
        uav.getTelemetry().voltage = 87.0;
        uav.getTelemetry().temperature = 50.1;
        uav.getTelemetry().flags = 12500;
        View battery = shown(new BatteryInfoFragment(), uav);
        assertEquals("87%", row(battery, 0));
        assertEquals("50.1V", row(battery, 2));
        assertEquals("12.50A", row(battery, 3));

        uav.getFlightMode().tfMode = 16 | 4; // the highest sensitivity bit decides
        View height = shown(new HeightInfoFragment(), uav);
        assertEquals(height.getContext().getString(app.uav.resource.StringResources.p_uav_terrain_sensitivity_hi), row(height, 4));

        uav.spreadData.setMotorRPM(3000);
        View spread = shown(new SpreadSystemFragment(), uav);
        assertEquals("3000RPM", ((TextView) spread.findViewById(ResourceIds.tv_motor_rpm)).getText().toString());
    }
}
