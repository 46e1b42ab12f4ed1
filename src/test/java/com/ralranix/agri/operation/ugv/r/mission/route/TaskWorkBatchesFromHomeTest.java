package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.resources2.ViewIds;
import app.route.WayPointV2;
import app.talvevex.RugvDevice;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.xa.xdk.emu.device.rover.module.MCModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * A custom land's work of two batches from the home: offered again after its first batch, its second batch drives the rest
 * of its path, and it is offered no more. In a JVM of its own: run after a task continued from its break point in the same
 * JVM, the second upload's single-control check fails (the app reads the vehicle running during the starter's samples).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskWorkBatchesFromHomeTest {
    @Test
    public void aWorkOfTwoBatchesIsOfferedAfterItsFirstAndItsSecondDrivesTheRest() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = TaskDesignFromHomeTest.r150(10);
            MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
            // one zig-zag path of 195 points from where the vehicle stands (each 0.21 m north of the last, every other one also 0.13 m east): a little over the 191 waypoints of one upload
            StandIn.idleUntil(() -> r150.getFlightMode().latitude != 0);
            double lat = r150.getFlightMode().latitude, lng = r150.getFlightMode().longitude;
            StringBuilder points = new StringBuilder();
            for (int i = 0; i < 195; i++) {
                points.append(i == 0 ? "" : ",").append(String.format(java.util.Locale.US, "{\"lat\":%.8f,\"lng\":%.8f}", lat + i * 0.0000019, lng + (i + 1) / 2 * 0.0000013));
            }
            String land = String.format(java.util.Locale.US, "{\"name\":\"zigzag\",\"type\":3,\"bounds\":[{\"points\":[{\"lat\":%1$.7f,\"lng\":%2$.7f},"
                    + "{\"lat\":%3$.7f,\"lng\":%2$.7f},{\"lat\":%3$.7f,\"lng\":%4$.7f},{\"lat\":%1$.7f,\"lng\":%4$.7f}]}],\"records\":[{\"id\":1,\"name\":\"zigzag\",\"points\":[%5$s]}]}",
                    lat - 0.0001, lng - 0.0001, lat + 0.0005, lng + 0.0003, points);
            Object before = TaskBreakPointFromHomeTest.lastDone(r150);
            TaskDesignFromHomeTest.uploadFrom(TaskBreakPointFromHomeTest.choosePath(TaskDesignFromHomeTest.dropOnLand(home, "zigzag", land, 10), 0, 1));
            WayPointV2[] first = vehicle.task.route.waypoints;
            assertEquals(191, first.length);
            Object done = TaskBreakPointFromHomeTest.driveToEnd(r150, before);

            // dropped again, the land offers the work; yes, and its second batch goes from where the first ended to the path's end
            Fragment designer = TaskBreakPointFromHomeTest.openOnLand(home, r150, "zigzag-1");
            YesNoDialog resume = TaskBreakPointFromHomeTest.yesNo(home, null);
            assertEquals(home.getString(R.string.r_ugv_mission_recover_last_task_hint), TaskDesignFromHomeTest.text(resume.requireView(), ViewIds.tv_message));
            resume.requireView().findViewById(ViewIds.btn_yes).performClick();
            TaskDesignFromHomeTest.uploadFrom(designer);
            // after its head (two waypoints), the path's points from the first batch's last one (its point 188) on, and its lines: the head and the path's segments from there
            WayPointV2[] second = vehicle.task.route.waypoints;
            int resumed = first.length - 3;
            assertEquals(first[first.length - 1].latitude, second[2].latitude, 1e-9);
            assertEquals(2 + 195 - resumed, second.length);
            assertEquals(lat + 194 * 0.0000019, second[second.length - 1].latitude, 1e-8);
            assertEquals(1 + 194 - resumed, vehicle.task.route.waypointProfiles.length);
            TaskBreakPointFromHomeTest.driveToEnd(r150, done);

            // dropped again: the finished work is not offered, the designer builds at once (no path chosen yet)
            TaskBreakPointFromHomeTest.offersNothing(home, r150, "zigzag-1");
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
