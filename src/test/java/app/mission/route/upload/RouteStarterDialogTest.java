package app.mission.route.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import agri.ugv.route.task.DeviceTask;
import app.device.status.UavPosition;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.ugv.r.mission.route.upload.GnssCheckPoller;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.GnssCheckSuccessHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The route starter's GNSS check samples the rover before the slide-to-start opens: with too few
// satellites it keeps the start locked and names the failing condition, even once both
// confirmations are ticked.
@RunWith(RobolectricTestRunner.class)
public class RouteStarterDialogTest {

    @Test
    public void weakFixKeepsTheStartLocked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RouteStarterDialog dialog = new RouteStarterDialog();
        dialog.routeInfo = new DeviceTask();
        dialog.show(activity.getSupportFragmentManager(), "start");
        shadowOf(Looper.getMainLooper()).idle();

        RugvDevice rugv = new RugvDevice();
        UavPosition position = rugv.getFlightMode();
        position.flightMode = 3;
        position.fixMode = 6;
        position.satelliteAccuracy = 1;
        position.satelliteNumber = 5;
        GnssCheckPoller check = new GnssCheckPoller(dialog, rugv);
        check.invoke(new LambdaSingleTask<>(check));
        new GnssCheckSuccessHandler(dialog).invoke(true);
        dialog.findViewCached(ViewIds.cb_confirm_1).performClick();
        dialog.findViewCached(ViewIds.cb_confirm_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View start = dialog.findViewCached(ViewIds.btn_start);
        assertFalse(start.isEnabled());
        assertEquals(activity.getString(StringResources.r_ugv_route_start_confirm_gnss_cond_3),
                ((TextView) dialog.findViewCached(ViewIds.tv_gnss_check_status)).getText().toString());
    }
}
