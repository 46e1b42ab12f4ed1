package com.ralranix.agri.operation.uav.p.component.uav.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The spray and GNSS info sheets that the status panel opens: their pages show the aircraft's data on each update.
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
}
