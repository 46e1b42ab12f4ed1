package com.ralranix.agri.operation.uav.p.component.uav.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
 * The spray info sheet that the status panel opens: its pages show the aircraft's spray data on each update.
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
}
