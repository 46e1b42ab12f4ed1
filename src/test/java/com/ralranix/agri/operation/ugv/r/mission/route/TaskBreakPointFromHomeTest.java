package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.resources2.ViewIds;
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
 * point on the vehicle; its land opened again offers to continue it, and the resumed upload replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskBreakPointFromHomeTest {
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
            RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
            for (int row = 0; row < devices.getAdapter().getItemCount(); row++) {
                if (home.getDeviceAdapter().getItem(row) == r150) home.getDeviceAdapter().listener.onItemClick(devices, row);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            StandIn.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment").getView() != null);
            View board = home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment").requireView();
            for (int i = 0; i < 3 && !board.findViewById(R.id.btn_stop).isEnabled(); i++) StandIn.idleUntil(board.findViewById(R.id.btn_stop)::isEnabled);
            assertTrue(board.findViewById(R.id.btn_stop).isEnabled());
            board.findViewById(R.id.btn_stop).performClick();
            YesNoDialog confirm = yesNo(home, null);
            confirm.requireView().findViewById(ViewIds.btn_yes).performClick();
            StandIn.idleUntil(() -> r150.getTaskStatus().currentWaypoint != null && r150.getTaskStatus().taskCount == 3
                    && stopped.equals(app.util.ByteConverter.toStringOrDefault(r150.getTaskStatus().currentWaypoint.raw, "")));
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
            assertEquals(vehicle.task.currentWpIndex, mower.getTaskContext().getBreakPoint().getWayPointIndex());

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
