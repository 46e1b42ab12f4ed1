package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.data.contractland.ContractLandDao;
import app.device.monitor.Aircraft;
import app.mission.route.upload.RouteStarterDialog;
import app.land.progress.DeviceTaskRepository;
import app.registry.ModuleRegistry;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.ugv.r.common.widget.SlideToUnlockView;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.device.rover.module.MCModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.emu.uav.UavEmulator;
import standin.StandIn;

/**
 * The R150 dropped on a standard land of a contract in the home: the UGV operation plans the land for
 * it and opens the task design over the home, which fills its content with the designer that the
 * vehicle's modules call for (its fog cannon: the spray designer). The built route is uploaded from
 * the starter with its progress sheet, the vehicle drives it, and the board pauses, resumes and stops it; the
 * stopped task's record goes to the cloud's records.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDesignFromHomeTest {
    /** A standard land of 110 m square at the emulated vehicle's place, with two reference lines. */
    static final String STANDARD_LAND = "{\"name\":\"south\",\"type\":1,\"bounds\":[{\"points\":["
            + "{\"lat\":23.0,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.0},"
            + "{\"lat\":23.001,\"lng\":113.001},{\"lat\":23.0,\"lng\":113.001}]}],"
            + "\"extends\":{\"reference_lines\":["
            + "{\"id\":0,\"type\":1,\"points\":[{\"lat\":23.0001,\"lng\":113.0003,\"type\":1},{\"lat\":23.0009,\"lng\":113.0003,\"type\":1}]},"
            + "{\"id\":1,\"type\":1,\"points\":[{\"lat\":23.0009,\"lng\":113.0006,\"type\":1},{\"lat\":23.0001,\"lng\":113.0006,\"type\":1}]}]}}";

    /** A custom land (type 3): its boundary and one recorded path of 120 m, which its designers offer to work. */
    static final String CUSTOM_LAND = "{\"name\":\"east\",\"type\":3,\"bounds\":[{\"points\":["
            + "{\"lat\":23.0,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.001},{\"lat\":23.0,\"lng\":113.001}]}],"
            + "\"records\":[{\"id\":1,\"name\":\"path\",\"points\":[{\"lat\":23.0001,\"lng\":113.0003},{\"lat\":23.0009,\"lng\":113.0003},{\"lat\":23.0009,\"lng\":113.0006}]}]}";

    /** A custom land with two recorded paths: one of 40 m (two points) and one of 80 m (60 m north, then 20 m east, its outline 600 m²). */
    static final String CUSTOM_LAND_TWO_PATHS = "{\"name\":\"field\",\"type\":3,\"bounds\":[{\"points\":["
            + "{\"lat\":23.0,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.0},{\"lat\":23.001,\"lng\":113.001},{\"lat\":23.0,\"lng\":113.001}]}],"
            + "\"records\":[{\"id\":1,\"name\":\"short\",\"points\":[{\"lat\":23.0001,\"lng\":113.0002},{\"lat\":23.00046,\"lng\":113.0002}]},"
            + "{\"id\":2,\"name\":\"long\",\"points\":[{\"lat\":23.0001,\"lng\":113.0005},{\"lat\":23.00064,\"lng\":113.0005},{\"lat\":23.00064,\"lng\":113.000695}]}]}";

    /** Stores a contract with the land, waits for the paired R150 to report its modules and drops it on the land. */
    static Fragment dropOnLand(OperationHomeActivity home, String gis, int module) throws Exception {
        return dropOnLand(home, "south", gis, module);
    }

    /** The same on a land of that name (guid "name-1"): on one other than "south" no earlier test left the vehicle a task to continue. */
    static Fragment dropOnLand(OperationHomeActivity home, String name, String gis, int module) throws Exception {
        Thread store = new Thread(() -> {
            OperationDataBase db = OperationDataBase.instance;
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                    + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                    + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
            ContractLandData land = new ContractLandData();
            land.setContainerFieldGuid(name + "-1");
            land.setFieldGuid(name + "-field");
            land.setContractId(17);
            land.setName(name);
            land.setGis(gis);
            ((ContractLandDao) db.contractLandDao()).insert(land);
        });
        store.start();
        store.join();
        RugvDevice r150 = r150(module);
        for (int i = 0; i < 3 && !r150.deviceStatus.hasValidPoint(module); i++) {
            StandIn.idleUntil(() -> r150.hasSensor(1) && r150.deviceStatus.hasValidPoint(module));
        }
        assertTrue(r150.deviceStatus.hasValidPoint(module));

        // what the map's and the land list's drop both call
        home.openDeviceInField(home, r150, name + "-1", 1, "c-17");
        Fragment[] designer = new Fragment[1];
        StandIn.idleUntil(() -> {
            Fragment design = home.getSupportFragmentManager().findFragmentById(R.id.rover_vg_home_root);
            designer[0] = design instanceof DesignTaskFragment ? design.getParentFragmentManager().findFragmentById(ViewIds.vg_task_design_content) : null;
            return designer[0] != null && designer[0].getView() != null;
        });
        assertNotNull(designer[0]);
        return designer[0];
    }

    interface HomeJob {
        void run(OperationHomeActivity home) throws Exception;
    }

    /** Logs in with the R150 of that address paired as well, runs the job on the home and closes it. */
    static void onHome(String r150, HomeJob job) throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome(r150);
        try {
            job.run(controller.get());
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    /** Uploads the designer's built route from the starter, with its progress sheet, until the starter and the designer close. */
    static void uploadFrom(Fragment designer) throws Exception {
        // the built route enables Upload, which opens the starter; its checks pass on the emulated vehicle's fix
        View upload = designer.requireView().findViewById(R.id.rover_btn_route_plan_upload);
        StandIn.idleUntil(upload::isEnabled);
        upload.performClick();
        RouteStarterDialog[] starter = new RouteStarterDialog[1];
        StandIn.idleUntil(() -> (starter[0] = (RouteStarterDialog) designer.getParentFragmentManager()
                .findFragmentByTag("RouteStarterConfirmDialog")) != null && starter[0].getView() != null);
        starter[0].findViewCached(ViewIds.cb_confirm_1).performClick();
        starter[0].findViewCached(ViewIds.cb_confirm_2).performClick();
        SlideToUnlockView slide = (SlideToUnlockView) starter[0].findViewCached(ViewIds.btn_start);
        for (int i = 0; i < 3 && !slide.isEnabled(); i++) StandIn.idleUntil(slide::isEnabled);
        StringBuilder failing = new StringBuilder();
        for (app.mission.route.upload.Checker check : starter[0].checkers) if (!check.isPassed()) failing.append(check.getClass().getSimpleName()).append(' ');
        assertTrue("the starter's checks not passed: " + failing, slide.isEnabled());

        // slid to the end: the progress sheet follows the upload (each waypoint and line sent on its own: minutes for a batch of 191), then the starter and the designer close
        SeekBar seek = slide.seekbar;
        seek.setProgress(100);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        StandIn.idleUntil(() -> RouteStarterDialog.getProgressFragment(starter[0]).isAdded());
        assertTrue(RouteStarterDialog.getProgressFragment(starter[0]).isAdded());
        for (int i = 0; i < 30 && designer.isAdded(); i++) StandIn.idleUntil(() -> !designer.isAdded());
        assertTrue(!designer.isAdded() && !starter[0].isAdded());
    }

    /** Taps the designer's route row and waits for its path sheet to list that many paths. */
    static RecyclerView pathSheet(Fragment designer, int paths) throws Exception {
        View route = designer.requireView().findViewById(ViewIds.tv_route);
        StandIn.idleUntil(() -> route.isShown() && route.isEnabled());
        assertTrue(route.isShown() && route.isEnabled());
        route.performClick();
        RecyclerView[] list = new RecyclerView[1];
        StandIn.idleUntil(() -> {
            Fragment sheet = designer.getParentFragmentManager().findFragmentByTag("CustomRouteRangeOptionDialog");
            list[0] = sheet != null && sheet.getView() != null ? sheet.requireView().findViewById(ViewIds.rv_queue) : null;
            return list[0] != null && list[0].getChildCount() == paths;
        });
        assertEquals(paths, list[0].getChildCount());
        return list[0];
    }

    static RugvDevice r150(int module) throws Exception {
        RugvDevice[] found = new RugvDevice[1];
        StandIn.idleUntil(() -> {
            for (Aircraft device : ModuleRegistry.getDeviceManager().getDevices()) {
                if (device instanceof RugvDevice && ((RugvDevice) device).deviceStatus.hasValidPoint(module)) found[0] = (RugvDevice) device;
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** The vehicle's board, opened from its row in the home's device list. */
    static View boardOf(OperationHomeActivity home, RugvDevice r150) throws Exception {
        RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
        for (int row = 0; row < devices.getAdapter().getItemCount(); row++) {
            if (home.getDeviceAdapter().getItem(row) == r150) home.getDeviceAdapter().listener.onItemClick(devices, row);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        StandIn.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment").getView() != null);
        return home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment").requireView();
    }

    /** Drops the vehicle on a small standard land of that name where it stands, with two reference lines of 22 m, and widens the run to both lines on its route sheet. */
    static Fragment onBothLines(OperationHomeActivity home, RugvDevice r150, String name) throws Exception {
        StandIn.idleUntil(() -> r150.getFlightMode().latitude != 0);
        double lat = r150.getFlightMode().latitude, lng = r150.getFlightMode().longitude;
        String land = String.format(java.util.Locale.US, "{\"name\":\"%9$s\",\"type\":1,\"bounds\":[{\"points\":["
                + "{\"lat\":%1$.7f,\"lng\":%2$.7f},{\"lat\":%3$.7f,\"lng\":%2$.7f},{\"lat\":%3$.7f,\"lng\":%4$.7f},{\"lat\":%1$.7f,\"lng\":%4$.7f}]}],"
                + "\"extends\":{\"reference_lines\":[{\"id\":0,\"type\":1,\"points\":[{\"lat\":%5$.7f,\"lng\":%7$.7f,\"type\":1},{\"lat\":%6$.7f,\"lng\":%7$.7f,\"type\":1}]},"
                + "{\"id\":1,\"type\":1,\"points\":[{\"lat\":%6$.7f,\"lng\":%8$.7f,\"type\":1},{\"lat\":%5$.7f,\"lng\":%8$.7f,\"type\":1}]}]}}",
                lat - 0.0001, lng - 0.0001, lat + 0.0004, lng + 0.0004, lat + 0.00005, lat + 0.00025, lng + 0.0001, lng + 0.0002, name);
        Fragment designer = dropOnLand(home, name, land, 10);

        // the route row's sheet widens the run to both lines
        View route = designer.requireView().findViewById(R.id.tv_route);
        assertTrue(route.isShown() && route.isEnabled());
        route.performClick();
        Fragment[] sheet = new Fragment[1];
        StandIn.idleUntil(() -> (sheet[0] = designer.getParentFragmentManager().findFragmentByTag("StandardRouteRangeOptionDialog")) != null && sheet[0].getView() != null);
        View endRight = sheet[0].requireView().findViewById(ViewIds.btn_end_right);
        assertTrue(endRight.isShown() && endRight.isEnabled());
        endRight.performClick();
        assertEquals(1, ((DesignerStanderFieldSprayTaskFragment) designer).getTaskContext().getOption().endIndex);
        sheet[0].requireView().findViewById(ViewIds.btn_close).performClick();
        return designer;
    }

    /** Stops the vehicle's task from its open board, confirmed, until the board's stop is disabled again. */
    static void stopOn(OperationHomeActivity home, View board) throws Exception {
        assertTrue(board.findViewById(R.id.btn_stop).isEnabled());
        board.findViewById(R.id.btn_stop).performClick();
        TaskBreakPointFromHomeTest.yesNo(home, null).requireView().findViewById(ViewIds.btn_yes).performClick();
        StandIn.idleUntil(() -> !board.findViewById(R.id.btn_stop).isEnabled());
    }

    static MCModule emulatedR150() {
        return emulated("10.10.10.15").module;
    }

    static UavEmulator emulated(String address) {
        return (UavEmulator) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(address);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSprayTaskDesignedOnALandIsUploadedAndRunFromTheBoard() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            Fragment designer = dropOnLand(home, STANDARD_LAND, 10);
            assertTrue(designer instanceof DesignerStanderFieldSprayTaskFragment);

            uploadFrom(designer);

            // the vehicle drives the uploaded route; the board shows the task running
            MCModule vehicle = emulatedR150();
            assertTrue(vehicle.task.route.waypoints.length > 0);
            assertEquals(5, vehicle.status);
            // the upload's spray mode and auto config (command 33) are the fog cannon's: the cannon takes spray mode 5,
            // and the spray module leaves them (neither failing on the one-byte mode nor taking the config as its spray parameters)
            app.drone.sim.CannonModule cannon = null;
            app.drone.sim.SprayModule spray = null;
            for (Object module : vehicle.modules) {
                if (module instanceof app.drone.sim.CannonModule) cannon = (app.drone.sim.CannonModule) module;
                if (module instanceof app.drone.sim.SprayModule) spray = (app.drone.sim.SprayModule) module;
            }
            assertEquals(5, cannon.sprayMode);
            assertEquals(0, spray.sprayAngle);
            assertEquals(3000, spray.delay);
            String guid = app.util.ByteConverter.toStringOrDefault(vehicle.task.customData, ""); // the task's guid, as the upload wrote it
            View board = boardOf(home, r150(10));
            String running = home.getString(R.string.r_ugv_device_running);
            for (int i = 0; i < 3 && !running.equals(text(board, R.id.tv_task_status)); i++) {
                StandIn.idleUntil(() -> board.findViewById(R.id.btn_pause).isEnabled() && running.equals(text(board, R.id.tv_task_status)));
            }
            assertEquals(home.getString(R.string.r_ugv_device_running), text(board, R.id.tv_task_status));

            board.findViewById(R.id.btn_pause).performClick();
            StandIn.idleUntil(() -> board.findViewById(R.id.btn_resume).isEnabled() && home.getString(R.string.r_ugv_device_pause).equals(text(board, R.id.tv_task_status)));
            assertEquals(home.getString(R.string.r_ugv_device_pause), text(board, R.id.tv_task_status));
            assertTrue(vehicle.getPollingWorker().state.paused);

            board.findViewById(R.id.btn_resume).performClick();
            StandIn.idleUntil(() -> board.findViewById(R.id.btn_pause).isEnabled() && running.equals(text(board, R.id.tv_task_status)));
            assertEquals(home.getString(R.string.r_ugv_device_running), text(board, R.id.tv_task_status));

            board.findViewById(R.id.btn_stop).performClick();
            YesNoDialog[] confirm = new YesNoDialog[1];
            StandIn.idleUntil(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof YesNoDialog) confirm[0] = (YesNoDialog) f;
                return confirm[0] != null && confirm[0].getView() != null;
            });
            confirm[0].requireView().findViewById(ViewIds.btn_yes).performClick();
            StandIn.idleUntil(() -> !board.findViewById(R.id.btn_stop).isEnabled());
            assertTrue(!board.findViewById(R.id.btn_stop).isEnabled() && !board.findViewById(R.id.btn_pause).isEnabled());
            assertTrue(vehicle.getPollingWorker().state.stopRequested);

            // the stopped task's record goes to the cloud: its row is marked submitted, and the records service
            // lists the day it was worked with the task's record
            DeviceTaskData[] task = new DeviceTaskData[1];
            java.util.concurrent.ExecutorService db = java.util.concurrent.Executors.newSingleThreadExecutor(); // Room refuses the main thread
            for (int i = 0; i < 600 && (task[0] == null || !task[0].getSubmitRecord()); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
                task[0] = db.submit(() -> DeviceTaskRepository.INSTANCE.findTaskByGuid(guid)).get();
            }
            db.shutdown();
            assertNotNull(task[0]);
            assertTrue(task[0].getSubmitRecord());
            String token = app.login.LoginManager.INSTANCE.user.accessToken;
            app.record.api.DayWorkApi records = app.record.api.ApiClientFactory.createApi(); // as the application configured it
            assertEquals(1, records.getDaily(token, "", 10).execute().body().getData().size());
            assertEquals(guid, records.getFlightLog(token, guid).execute().body().getData().get("guid").getAsString());
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void theBoardsProgressRisesAsTheVehicleDrivesItsLines() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = r150(10);
            uploadFrom(onBothLines(home, r150, "lines"));

            // the vehicle's row in the home's device list (scrolled to it) opens its board, which shows the task running
            RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
            int position = 0;
            while (home.getDeviceAdapter().getItem(position) != r150) position++;
            devices.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = devices.getLayoutManager().findViewByPosition(position);
            assertTrue(row.isShown() && row.isEnabled());
            row.performClick();
            Fragment[] shown = new Fragment[1];
            StandIn.idleUntil(() -> (shown[0] = home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment")) != null && shown[0].getView() != null);
            View board = shown[0].requireView();
            String running = home.getString(R.string.r_ugv_device_running);
            StandIn.idleUntil(() -> running.equals(text(board, R.id.tv_task_status)));
            assertEquals(running, text(board, R.id.tv_task_status));

            // the vehicle reports the line that it drives: once it leaves the first line, that line's length counts
            for (int i = 0; i < 1200 && "0%".equals(text(board, R.id.tv_task_progress)); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertTrue(!"0%".equals(text(board, R.id.tv_task_progress)) && running.equals(text(board, R.id.tv_task_status)));

            // stopped from the board, so that the vehicle is idle again
            stopOn(home, board);
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void aSecondRunsBoardCountsOnlyItsOwnLines() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RugvDevice r150 = r150(10);
            MCModule vehicle = emulatedR150();
            // a first run over both lines, driven to its end, until the app reads the vehicle idle again
            uploadFrom(onBothLines(home, r150, "done"));
            for (int i = 0; i < 18 && vehicle.task.taskStatus != 5; i++) StandIn.idleUntil(() -> vehicle.task.taskStatus == 5);
            StandIn.idleUntil(() -> r150.getTaskStatus().taskCount == 5 && r150.getFlightMode().flightMode == 3);
            assertTrue(r150.getTaskStatus().taskCount == 5 && r150.getFlightMode().flightMode == 3);

            // a second run on another land: its board reads 0% while the vehicle has not left its first line, then rises
            uploadFrom(onBothLines(home, r150, "next"));
            int firstLineEnd = 0;
            for (app.route.TaskV2 line : vehicle.task.route.waypointProfiles) if (line.workArea == 2 && firstLineEnd == 0) firstLineEnd = line.endWp;
            assertTrue(firstLineEnd > 0);
            View board = boardOf(home, r150);
            String shown = "0%";
            for (int i = 0; i < 1200 && "0%".equals(shown); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
                if (!text(board, R.id.tv_task_name).endsWith("(next)")) continue;
                shown = text(board, R.id.tv_task_progress);
                assertTrue(shown + " at waypoint " + vehicle.task.currentWpIndex, "0%".equals(shown) || vehicle.task.currentWpIndex > firstLineEnd);
            }
            assertTrue(!"0%".equals(shown));

            // stopped from the board, so that the vehicle is idle again
            stopOn(home, board);
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void theDesignersLandRowShowsTheLandsName() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            Fragment designer = dropOnLand(controller.get(), "north", STANDARD_LAND.replace("south", "north"), 10);
            assertTrue(designer instanceof DesignerStanderFieldSprayTaskFragment);
            assertEquals("north", text(designer.requireView(), ViewIds.tv_land_name)); // the land's name, not its guid "north-1"
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void theSprayDesignerOfACustomLandShowsItsNameAndBuildsThePathChosen() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            Fragment designer = dropOnLand(controller.get(), "east", CUSTOM_LAND, 10);
            View shown = designer.requireView();
            assertTrue(designer instanceof DesignerCustomFieldSprayTaskFragment && shown.isShown());
            assertEquals("east", text(shown, ViewIds.tv_land_name)); // the land's name, not its guid

            // the route row lists the land's path with its length; the path tapped is built, its 120 m counted as sprayed
            View path = pathSheet(designer, 1).getChildAt(0);
            assertEquals(designer.getString(R.string.r_ugv_mission_length) + "120m", text(path, ViewIds.tv_length));
            assertTrue(path.isShown() && path.isEnabled());
            path.performClick();
            View upload = shown.findViewById(R.id.rover_btn_route_plan_upload);
            StandIn.idleUntil(upload::isEnabled);
            assertTrue(upload.isEnabled());
            assertEquals("119.7", text(shown.findViewById(ViewIds.tv_summary_length), R.id.tv_value));
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void theSpreadDesignerOfACustomLandListsItsPathsLengths() throws Exception {
        onHome("10.10.10.16", home -> {
            Fragment designer = dropOnLand(home, "field", CUSTOM_LAND_TWO_PATHS, 25);
            assertTrue(designer instanceof DesignerCustomFieldSpreadTaskFragment);
            RecyclerView paths = pathSheet(designer, 2);
            String length = designer.getString(R.string.r_ugv_mission_length);
            assertEquals(length + "40m", text(paths.getChildAt(0), ViewIds.tv_length));
            assertEquals(length + "80m", text(paths.getChildAt(1), ViewIds.tv_length));
        });
    }

    @Test
    public void theMowerDesignerOfACustomLandUploadsThePathChosenAndTheVehicleDrivesIt() throws Exception {
        onHome("10.10.10.18", home -> {
            Fragment designer = dropOnLand(home, "west", CUSTOM_LAND.replace("east", "west"), 29);
            assertTrue(designer instanceof DesignerCustomFieldMowerTaskFragment);
            View path = pathSheet(designer, 1).getChildAt(0);
            assertTrue(path.isShown() && path.isEnabled());
            path.performClick();

            // the starter's checks are the mower's, so its slider unlocks once both boxes are ticked, and the upload starts
            uploadFrom(designer);
            MCModule vehicle = emulated("10.10.10.18").module;
            assertTrue(vehicle.task.route.waypoints.length > 0);
            app.drone.sim.GnssHandler gnss = (app.drone.sim.GnssHandler) vehicle.getModuleById(3);
            double latitude = gnss.latitude, longitude = gnss.longitude;
            StandIn.idleUntil(() -> gnss.latitude != latitude || gnss.longitude != longitude);
            assertTrue(vehicle.status == 5 && (gnss.latitude != latitude || gnss.longitude != longitude)); // it drives the route

            // stopped from its board, the vehicle is idle again
            View stop = boardOf(home, r150(29)).findViewById(R.id.btn_stop);
            StandIn.idleUntil(stop::isEnabled);
            assertTrue(stop.isShown() && stop.isEnabled());
            stop.performClick();
            TaskBreakPointFromHomeTest.yesNo(home, null).requireView().findViewById(ViewIds.btn_yes).performClick();
            StandIn.idleUntil(() -> vehicle.status == 3);
            assertEquals(3, vehicle.status);
        });
    }

    @Test
    public void aSpreadTaskWithItsDosageAndGranuleIsUploaded() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome("10.10.10.16");
        try {
            OperationHomeActivity home = controller.get();
            Fragment designer = dropOnLand(home, STANDARD_LAND, 25);
            assertTrue(designer instanceof DesignerStandardFieldSpreadTaskFragment);
            DesignerStandardFieldSpreadTaskFragment spread = (DesignerStandardFieldSpreadTaskFragment) designer;
            StandIn.idleUntil(designer.requireView().findViewById(R.id.rover_btn_route_plan_upload)::isEnabled);

            // the dosage sheet's slider sets the spread's transport speed and rebuilds the route, within the
            // granule's range that the spreader reports
            java.lang.reflect.Field range = DesignerStandardFieldSpreadTaskFragment.class.getDeclaredField("transportScopeMax");
            range.setAccessible(true);
            StandIn.idleUntil(() -> {
                try {
                    return range.getInt(spread) > 0;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
            designer.requireView().findViewById(ViewIds.tv_dosage).performClick();
            StandIn.idleUntil(() -> designer.getParentFragmentManager().findFragmentByTag("") instanceof app.ugv.task.map.DosageOptionFragment
                    && designer.getParentFragmentManager().findFragmentByTag("").getView() != null);
            View sheet = designer.getParentFragmentManager().findFragmentByTag("").requireView();
            com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2 dosage = sheet.findViewById(R.id.sb_dosage);
            com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.stepBy(dosage, 3);
            assertEquals((int) dosage.getValue(), spread.getTaskContext().getOption().spread.transportSpeed);
            assertTrue(spread.getTaskContext().getOption().spread.transportSpeed > 0);
            ((androidx.fragment.app.DialogFragment) designer.getParentFragmentManager().findFragmentByTag("")).dismiss();

            // the granule list opens over the designer with the spreader's slots
            designer.requireView().findViewById(ViewIds.tv_material_select).performClick();
            StandIn.idleUntil(() -> designer.getParentFragmentManager().findFragmentByTag("DIALOG") != null
                    && designer.getParentFragmentManager().findFragmentByTag("DIALOG").getView() != null);
            Fragment granules = designer.getParentFragmentManager().findFragmentByTag("DIALOG");
            assertTrue(granules instanceof com.ralranix.agri.operation.ugv.r.device.module.carspread.GranuleManageFragment);
            ((androidx.fragment.app.DialogFragment) granules).dismiss();

            uploadFrom(designer);
            MCModule vehicle = emulated("10.10.10.16").module;
            assertTrue(vehicle.task.route.waypoints.length > 0);
            assertEquals(2, ((app.drone.sim.CarSpreadModule) vehicle.getModuleById(25)).mode);
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    @Test
    public void aMowerTaskWithItsSettingsIsUploaded() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome("10.10.10.18");
        try {
            OperationHomeActivity home = controller.get();
            Fragment designer = dropOnLand(home, STANDARD_LAND, 29);
            assertTrue(designer instanceof DesignerStandardFieldMowerTaskFragment);
            DesignerStandardFieldMowerTaskFragment mower = (DesignerStandardFieldMowerTaskFragment) designer;
            StandIn.idleUntil(designer.requireView().findViewById(R.id.rover_btn_route_plan_upload)::isEnabled);

            // the settings sheet's height and blade gear sliders set the task's mower option
            designer.requireView().findViewById(R.id.tv_mower_settings).performClick();
            StandIn.idleUntil(() -> designer.getChildFragmentManager().findFragmentByTag("") != null
                    && designer.getChildFragmentManager().findFragmentByTag("").getView() != null);
            View sheet = designer.getChildFragmentManager().findFragmentByTag("").requireView();
            com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.stepBy(sheet.findViewById(R.id.sb_height), 40);
            com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.stepBy(sheet.findViewById(R.id.sb_speed), 1);
            app.ugv.task.model.MowerOption option = mower.getTaskContext().getOption().mower;
            assertEquals((int) ((com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2) sheet.findViewById(R.id.sb_height)).getValue(), option.mowerHeight);
            assertTrue(option.mowerHeight > 0);
            ((androidx.fragment.app.DialogFragment) designer.getChildFragmentManager().findFragmentByTag("")).dismiss();

            // the upload hands the deck the height and gear, and starts it
            uploadFrom(designer);
            MCModule vehicle = emulated("10.10.10.18").module;
            assertTrue(vehicle.task.route.waypoints.length > 0);
            app.drone.sim.MowerModule deck = (app.drone.sim.MowerModule) vehicle.getModuleById(29);
            assertEquals(option.mowerHeight, deck.height);
            assertEquals(option.mowerSpeed, deck.mowSpeed);
            assertEquals(2, deck.workMode);
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
