package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.device.monitor.impl.DeviceEventTracker;
import app.registry.ModuleRegistry;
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
 * Clear break point from the home: the mower R150's task, stopped midway from the board, leaves its break
 * point on the vehicle; its land opened again offers to continue it, and the resumed upload replaces it. A custom
 * land's designer offers to resume the land's stopped work, and not a work that the vehicle finished; a spray run stopped on
 * its path and continued from its break point sprays the rest of the path, and its work is then finished; a work of two batches is
 * offered again after its first batch, its second batch drives the rest of its path, and it is offered no more.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskBreakPointFromHomeTest {
    /** A custom land (type 3) of its own, with a recorded path of 11 m beside the emulated vehicle, driven to its end in seconds, and one of 89 m. */
    static final String SHORT_PATH_LAND = "{\"name\":\"west\",\"type\":3,\"bounds\":[{\"points\":["
            + "{\"lat\":23.0,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.001},{\"lat\":23.0,\"lng\":113.001}]}],"
            + "\"records\":[{\"id\":1,\"name\":\"path\",\"points\":[{\"lat\":23.0,\"lng\":113.0001},{\"lat\":23.0001,\"lng\":113.0001}]},"
            + "{\"id\":2,\"name\":\"long\",\"points\":[{\"lat\":23.0001,\"lng\":113.0002},{\"lat\":23.0009,\"lng\":113.0002}]}]}";

    @Test
    public void aStoppedMowerTaskIsOfferedAgainFromItsBreakPointWhichTheResumedUploadClears() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome("10.10.10.18");
        try {
            OperationHomeActivity home = controller.get();
            TaskDesignFromHomeTest.uploadFrom(TaskDesignFromHomeTest.dropOnLand(home, TaskDesignFromHomeTest.STANDARD_LAND, 29));
            MCModule vehicle = TaskDesignFromHomeTest.emulated("10.10.10.18").module;
            String stopped = app.util.ByteConverter.toStringOrDefault(vehicle.task.customData, "");

            // stopped midway from the board: the vehicle keeps the task's break point, which the app reads back
            RugvDevice r150 = TaskDesignFromHomeTest.r150(29);
            YesNoDialog confirm = stopFromBoard(home, r150, vehicle);
            assertNotNull(vehicle.breakPoint);

            // the land opened again offers to continue the stopped task; yes opens the mower designer on its route
            home.openDeviceInField(home, r150, "south-1", 1, "c-17");
            yesNo(home, confirm).requireView().findViewById(ViewIds.btn_yes).performClick();
            Fragment[] resumed = new Fragment[1];
            StandIn.idleUntil(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    if (f instanceof DesignTaskFragment) resumed[0] = f.getChildFragmentManager().findFragmentById(ViewIds.vg_task_design_content);
                    if (resumed[0] == null && f instanceof DesignTaskFragment) resumed[0] = f.getParentFragmentManager().findFragmentById(ViewIds.vg_task_design_content);
                }
                return resumed[0] instanceof DesignerStandardFieldMowerTaskFragment && resumed[0].getView() != null;
            });
            DesignerStandardFieldMowerTaskFragment mower = (DesignerStandardFieldMowerTaskFragment) resumed[0];
            assertEquals(stopped, mower.getTaskContext().getRoute().guid);
            assertEquals(Math.max(0, vehicle.task.currentWpIndex - 1), mower.getTaskContext().getBreakPoint().getWayPointIndex());

            // the resumed task goes to the vehicle, which drops the old break point; its answer now holds none
            TaskDesignFromHomeTest.uploadFrom(mower);
            String resumedGuid = app.util.ByteConverter.toStringOrDefault(vehicle.task.customData, "");
            assertTrue(!stopped.equals(resumedGuid) && vehicle.breakPoint == null);
            StandIn.idleUntil(() -> "00000000000000000000000000000000".equals(app.util.ByteConverter.toStringOrDefault(r150.getTaskStatus().currentWaypoint.raw, "")));
            assertEquals("00000000000000000000000000000000", app.util.ByteConverter.toStringOrDefault(r150.getTaskStatus().currentWaypoint.raw, ""));
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void aCustomLandOffersToResumeItsStoppedWorkAndNotItsFinishedOne() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = TaskDesignFromHomeTest.r150(10);
            MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
            // the path chosen on the land is uploaded, and the vehicle drives it to the end
            Fragment designer = TaskDesignFromHomeTest.dropOnLand(home, "west", SHORT_PATH_LAND, 10);
            assertTrue(designer instanceof DesignerCustomFieldSprayTaskFragment);
            Object before = lastDone(r150);
            TaskDesignFromHomeTest.uploadFrom(choosePath(designer, 0));
            driveToEnd(r150, before);

            // dropped again: the finished work is not offered, the designer builds at once (no path chosen yet)
            designer = offersNothing(home, r150, "west-1");

            // a run of the long path stopped from the board; dropped again, past the offer to continue the vehicle's task, the designer offers its work
            TaskDesignFromHomeTest.uploadFrom(choosePath(designer, 1));
            YesNoDialog confirm = stopFromBoard(home, r150, vehicle);
            home.openDeviceInField(home, r150, "west-1", 1, "c-17");
            YesNoDialog goOn = yesNo(home, confirm);
            assertEquals(home.getString(R.string.r_ugv_mission_continue_task_hint), TaskDesignFromHomeTest.text(goOn.requireView(), ViewIds.tv_message));
            goOn.requireView().findViewById(ViewIds.btn_no).performClick();
            YesNoDialog resume = yesNo(home, goOn);
            assertEquals(home.getString(R.string.r_ugv_mission_recover_last_task_hint), TaskDesignFromHomeTest.text(resume.requireView(), ViewIds.tv_message));
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void aStoppedSprayRunContinuedFromItsBreakPointSpraysTheRestOfItsPathAndCompletesItsWork() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = TaskDesignFromHomeTest.r150(10);
            MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
            app.drone.sim.GnssHandler gnss = (app.drone.sim.GnssHandler) vehicle.getModuleById(3);
            // a custom land where the vehicle stands, its path 4 m north of it: 16 m east, then 6 m north (x east, y north, in metres); another path along its edge
            double lat = gnss.latitude, lng = gnss.longitude, north = 1 / 111320.0, east = north / Math.cos(Math.toRadians(lat));
            String land = String.format(java.util.Locale.US, "{\"name\":\"bend\",\"type\":3,\"bounds\":[{\"points\":[{\"lat\":%1$.7f,\"lng\":%2$.7f},"
                    + "{\"lat\":%3$.7f,\"lng\":%2$.7f},{\"lat\":%3$.7f,\"lng\":%4$.7f},{\"lat\":%1$.7f,\"lng\":%4$.7f}]}],\"records\":[{\"id\":1,\"name\":\"path\",\"points\":["
                    + "{\"lat\":%5$.7f,\"lng\":%7$.7f},{\"lat\":%5$.7f,\"lng\":%8$.7f},{\"lat\":%6$.7f,\"lng\":%8$.7f}]},{\"id\":2,\"name\":\"other\",\"points\":["
                    + "{\"lat\":%6$.7f,\"lng\":%4$.7f},{\"lat\":%3$.7f,\"lng\":%4$.7f}]}]}", lat - 0.0001, lng - 0.0001, lat + 0.0003, lng + 0.0003,
                    lat + 4 * north, lat + 10 * north, lng, lng + 16 * east);
            TaskDesignFromHomeTest.uploadFrom(choosePath(TaskDesignFromHomeTest.dropOnLand(home, "bend", land, 10), 0));

            // stopped from the board on the path's first leg, a few metres past its start
            java.util.function.BooleanSupplier onPath = () -> vehicle.task.currentWpIndex == 3 && (gnss.longitude - lng) / east > 2;
            for (int i = 0; i < 3 && !onPath.getAsBoolean(); i++) StandIn.idleUntil(onPath);
            YesNoDialog confirm = stopFromBoard(home, r150, vehicle);
            double stopX = (gnss.longitude - lng) / east, stopY = (gnss.latitude - lat) / north;
            StandIn.idleUntil(() -> r150.getFlightMode().flightMode == 3); // the app reads the vehicle idle again, as the starter's check asks
            assertTrue(vehicle.task.currentWpIndex == 3 && stopX > 2 && stopX < 16 && Math.abs(stopY - 4) < 0.3 && r150.getFlightMode().flightMode == 3);

            // dropped again, "continue task" answered yes: the spray designer builds the rest from the stop point, and it is uploaded
            home.openDeviceInField(home, r150, "bend-1", 1, "c-17");
            yesNo(home, confirm).requireView().findViewById(ViewIds.btn_yes).performClick();
            Fragment[] resumed = new Fragment[1];
            StandIn.idleUntil(() -> (resumed[0] = home.getSupportFragmentManager().findFragmentById(ViewIds.vg_task_design_content)) instanceof DesignerCustomFieldSprayTaskFragment
                    && resumed[0].getView() != null);
            assertTrue(resumed[0] instanceof DesignerCustomFieldSprayTaskFragment);
            TaskDesignFromHomeTest.uploadFrom(resumed[0]);

            // the resumed route leads from where the vehicle stopped onto the path at the stop point, and then along the rest of the path only
            app.route.WayPointV2[] route = vehicle.task.route.waypoints;
            for (int i = 1; i < route.length; i++) {
                double x = (route[i].longitude - lng) / east, y = (route[i].latitude - lat) / north;
                boolean onRest = (Math.abs(y - 4) < 0.3 && x > stopX - 0.3 && x < 16.3) || (Math.abs(x - 16) < 0.3 && y > 3.7 && y < 10.3);
                assertTrue("waypoint " + i + " at (" + x + ", " + y + ") off the rest of the path from " + stopX, onRest);
            }
            assertEquals(stopX, (route[1].longitude - lng) / east, 0.3);
            assertEquals(10, (route[route.length - 1].latitude - lat) / north, 0.3);

            // the vehicle drives it to the path's end; the run ends
            driveToEnd(r150, lastDone(r150));
            assertEquals(10, (gnss.latitude - lat) / north, 0.5);
            assertEquals(16, (gnss.longitude - lng) / east, 0.5);

            // dropped again: neither the task nor its work is offered, the designer builds at once (no path chosen yet)
            offersNothing(home, r150, "bend-1");
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void aWorkOfTwoBatchesIsOfferedAfterItsFirstAndItsSecondDrivesTheRest() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = TaskDesignFromHomeTest.r150(10);
            MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
            // one zig-zag path of 228 points from where the vehicle stands (each 0.21 m north of the last, every other one also 0.13 m east): the 191 waypoints of one upload
            // and some forty more, so that the app reads the vehicle several times while it drives the second batch (it gives its notice on a change to done)
            StandIn.idleUntil(() -> r150.getFlightMode().latitude != 0);
            double lat = r150.getFlightMode().latitude, lng = r150.getFlightMode().longitude;
            StringBuilder points = new StringBuilder();
            for (int i = 0; i < 228; i++) {
                points.append(i == 0 ? "" : ",").append(String.format(java.util.Locale.US, "{\"lat\":%.8f,\"lng\":%.8f}", lat + i * 0.0000019, lng + (i + 1) / 2 * 0.0000013));
            }
            String land = String.format(java.util.Locale.US, "{\"name\":\"zigzag\",\"type\":3,\"bounds\":[{\"points\":[{\"lat\":%1$.7f,\"lng\":%2$.7f},"
                    + "{\"lat\":%3$.7f,\"lng\":%2$.7f},{\"lat\":%3$.7f,\"lng\":%4$.7f},{\"lat\":%1$.7f,\"lng\":%4$.7f}]}],\"records\":[{\"id\":1,\"name\":\"zigzag\",\"points\":[%5$s]}]}",
                    lat - 0.0001, lng - 0.0001, lat + 0.0005, lng + 0.0003, points);
            Object before = lastDone(r150);
            TaskDesignFromHomeTest.uploadFrom(choosePath(TaskDesignFromHomeTest.dropOnLand(home, "zigzag", land, 10), 0, 1));
            WayPointV2[] first = vehicle.task.route.waypoints;
            assertEquals(191, first.length);
            Object done = driveToEnd(r150, before);

            // dropped again, the land offers the work; yes, and its second batch goes from where the first ended to the path's end
            Fragment designer = openOnLand(home, r150, "zigzag-1");
            YesNoDialog resume = yesNo(home, null);
            assertEquals(home.getString(R.string.r_ugv_mission_recover_last_task_hint), TaskDesignFromHomeTest.text(resume.requireView(), ViewIds.tv_message));
            resume.requireView().findViewById(ViewIds.btn_yes).performClick();
            TaskDesignFromHomeTest.uploadFrom(designer);
            // after its head (two waypoints), the path's points from the first batch's last one (its point 188) on, and its lines: the head and the path's segments from there; the vehicle keeps each point to 1e-7 of a degree
            WayPointV2[] second = vehicle.task.route.waypoints;
            int resumed = first.length - 3;
            assertEquals(first[first.length - 1].latitude, second[2].latitude, 1e-9);
            assertEquals(2 + 228 - resumed, second.length);
            assertEquals(lat + 227 * 0.0000019, second[second.length - 1].latitude, 2e-7);
            assertEquals(1 + 227 - resumed, vehicle.task.route.waypointProfiles.length);
            driveToEnd(r150, done);

            // dropped again: the finished work is not offered, the designer builds at once (no path chosen yet)
            offersNothing(home, r150, "zigzag-1");
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    /** Taps the custom designer's route row and the path at that row of the two that its sheet lists, and closes the sheet. */
    static Fragment choosePath(Fragment designer, int row) throws Exception {
        return choosePath(designer, row, 2);
    }

    /** The same on a sheet that lists that many paths. */
    static Fragment choosePath(Fragment designer, int row, int paths) throws Exception {
        View path = TaskDesignFromHomeTest.pathSheet(designer, paths).getChildAt(row);
        assertTrue(path.isShown() && path.isEnabled());
        path.performClick();
        View close = designer.getParentFragmentManager().findFragmentByTag("CustomRouteRangeOptionDialog").requireView().findViewById(ViewIds.btn_vector_range_close);
        assertTrue(close.isShown() && close.isEnabled());
        close.performClick();
        StandIn.idleUntil(() -> designer.getParentFragmentManager().findFragmentByTag("CustomRouteRangeOptionDialog") == null);
        return designer;
    }

    /** Drops the vehicle on the land again from the home, as the map's drop does, and waits for the designer that opens. */
    static Fragment openOnLand(OperationHomeActivity home, RugvDevice r150, String land) throws Exception {
        home.openDeviceInField(home, r150, land, 1, "c-17");
        Fragment[] designer = new Fragment[1];
        StandIn.idleUntil(() -> (designer[0] = home.getSupportFragmentManager().findFragmentById(ViewIds.vg_task_design_content)) != null && designer[0].getView() != null);
        assertNotNull(designer[0]);
        return designer[0];
    }

    /** Drops the vehicle on the land again and checks that it offers neither a task nor a work: the designer builds at once, with no path chosen yet. */
    static Fragment offersNothing(OperationHomeActivity home, RugvDevice r150, String land) throws Exception {
        Fragment designer = openOnLand(home, r150, land);
        TextView warning = designer.requireView().findViewById(ViewIds.tv_warning);
        StandIn.idleUntil(() -> home.getString(R.string.r_ugv_common_no_route_select).equals(warning.getText().toString()));
        assertEquals(home.getString(R.string.r_ugv_common_no_route_select), warning.getText().toString());
        for (Fragment f : home.getSupportFragmentManager().getFragments()) assertTrue(!(f instanceof YesNoDialog) || !f.isAdded());
        return designer;
    }

    /**
     * Opens the vehicle's board from its row in the home's device list and stops its task there, until the app reads back its break point
     * and the vehicle idle (it reads the control mode before the task status in each round of its polls, and the starter's checks refuse a vehicle that it last read running).
     */
    static YesNoDialog stopFromBoard(OperationHomeActivity home, RugvDevice r150, MCModule vehicle) throws Exception {
        String stopped = app.util.ByteConverter.toStringOrDefault(vehicle.task.customData, "");
        View board = TaskDesignFromHomeTest.boardOf(home, r150);
        for (int i = 0; i < 3 && !board.findViewById(R.id.btn_stop).isEnabled(); i++) StandIn.idleUntil(board.findViewById(R.id.btn_stop)::isEnabled);
        assertTrue(board.findViewById(R.id.btn_stop).isEnabled());
        board.findViewById(R.id.btn_stop).performClick();
        YesNoDialog confirm = yesNo(home, null);
        confirm.requireView().findViewById(ViewIds.btn_yes).performClick();
        StandIn.idleUntil(() -> r150.getTaskStatus().currentWaypoint != null && r150.getTaskStatus().taskCount == 3
                && stopped.equals(app.util.ByteConverter.toStringOrDefault(r150.getTaskStatus().currentWaypoint.raw, "")) && r150.getFlightMode().flightMode == 3);
        assertEquals(3, r150.getTaskStatus().taskCount);
        assertEquals(3, r150.getFlightMode().flightMode);
        return confirm;
    }

    /**
     * Waits while the vehicle drives its task, until it has ended it, the app reads it done and shows its notice (other than the one given),
     * then for some more rounds of the app's polls, in which it handles the end (a new login's first poll of a task that the vehicle ended
     * before also gives a notice), and for the app to read the vehicle idle again; returns the notice.
     */
    static Object driveToEnd(RugvDevice r150, Object before) throws Exception {
        MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
        java.util.function.BooleanSupplier done = () -> vehicle.task.taskStatus == 5 && r150.getTaskStatus().taskCount == 5 && lastDone(r150) != null && lastDone(r150) != before;
        for (int i = 0; i < 12 && !done.getAsBoolean(); i++) StandIn.idleUntil(done);
        assertTrue(done.getAsBoolean());
        long handled = System.currentTimeMillis() + 2000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > handled && r150.getFlightMode().flightMode == 3);
        return lastDone(r150);
    }

    /** The app's last notice of a task that the vehicle reported done (kept across the runs of one JVM), or null. */
    static Object lastDone(RugvDevice r150) {
        return ((DeviceEventTracker) ModuleRegistry.getDeviceEventManager()).events.get(r150.deviceId + "_route_completed");
    }

    /** The home's yes/no dialog other than the given one, once shown. */
    static YesNoDialog yesNo(OperationHomeActivity home, YesNoDialog other) throws Exception {
        YesNoDialog[] dialog = new YesNoDialog[1];
        StandIn.idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof YesNoDialog && f != other) dialog[0] = (YesNoDialog) f;
            return dialog[0] != null && dialog[0].getView() != null;
        });
        assertNotNull(dialog[0]);
        return dialog[0];
    }
}
