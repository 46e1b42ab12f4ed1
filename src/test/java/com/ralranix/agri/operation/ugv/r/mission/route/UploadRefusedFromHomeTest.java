package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.mission.route.upload.RouteStarterDialog;
import app.resources2.ViewIds;

import com.ralranix.agri.operation.ugv.r.common.widget.SlideToUnlockView;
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
 * A failed upload from the home: the R150, still in a stage that takes no start, refuses the drive; the starter
 * stays open and its progress sheet shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRefusedFromHomeTest {
    @Test
    public void theVehicleRefusingTheStartShowsTheFailureInTheStarter() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        MCModule vehicle = TaskDesignFromHomeTest.emulatedR150();
        try {
            OperationHomeActivity home = controller.get();
            Fragment designer = TaskDesignFromHomeTest.dropOnLand(home, TaskDesignFromHomeTest.STANDARD_LAND, 10);
            vehicle.stage = 2;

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
            SeekBar seek = slide.seekbar;
            seek.setProgress(100);
            shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

            // the refusal reaches the progress sheet of the starter, which stays open; the vehicle does not drive
            View sheet = RouteStarterDialog.getProgressFragment(starter[0]).getView();
            for (int i = 0; i < 3 && (sheet == null || sheet.findViewById(ViewIds.vg_error).getVisibility() != View.VISIBLE); i++) {
                StandIn.idleUntil(() -> RouteStarterDialog.getProgressFragment(starter[0]).getView() != null
                        && RouteStarterDialog.getProgressFragment(starter[0]).requireView().findViewById(ViewIds.vg_error).getVisibility() == View.VISIBLE);
                sheet = RouteStarterDialog.getProgressFragment(starter[0]).getView();
            }
            assertEquals(View.VISIBLE, sheet.findViewById(ViewIds.vg_error).getVisibility());
            String shown = ((TextView) sheet.findViewById(ViewIds.tv_error_message)).getText().toString();
            assertTrue(shown, shown.contains(home.getString(R.string.r_ugv_route_upload_start_fail)) && shown.contains("400003"));
            assertTrue(starter[0].isAdded());
            assertTrue(vehicle.status != 5);
        } finally {
            vehicle.stage = 1;
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
