package com.ralranix.agri.operation.uav.p.component.uav.detail.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.ResUtils;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.kit.KitUtil;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.spray.calibration.SprayCalibrationResultFragment;
import app.spray.calibration.SprayInspectionFragment2;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.ui.result.ResultFragment;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayCalibrationDataV2Result;
import com.ralranix.agri.operation.uav.p.component.uav.detail.UavDetailPagesTest;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayCalibrationFragmentV2019;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayInspectionFragment;
import com.xa.kit.widget.item.ButtonSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uav.session.helper.SessionHelper;

/**
 * The spray page of the UAV detail dialog against the emulated XP2020: the flow calibration runs through its three
 * steps to the result (spray control mode 6, calibration data 0x27), the manual check drives the chosen pumps (mode 1),
 * and the self-check polls the inspection data (0x26) until the aircraft reports it done.
 */
@RunWith(RobolectricTestRunner.class)
public class SprayDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private Uav uav;
    private DetailFragmentSpray page;

    @Before
    public void openThePage() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        uav = UavDetailPagesTest.scannedUav();

        KitUtil.preDeploy(app);
        PrefsHolder.instance = PrefsHelper.getInstance(app, "spray-test"); // as the user session listener sets it
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        page = new DetailFragmentSpray();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void calibrationReachesItsResultAndManualCheckDrivesThePumps() throws Exception {
        click(ResourceIds.item_calibration);
        SprayCalibrationFragmentV2019 dialog = (SprayCalibrationFragmentV2019) page.getParentFragmentManager().findFragmentByTag("DIALOG");
        FragmentManager steps = dialog.getChildFragmentManager();
        // step 1: the tank is filled; step 2: pump M1; step 3 runs the calibration
        step(steps).requireView().findViewById(ResourceIds.btn_next).performClick();
        idle();
        step(steps).requireView().findViewById(ResourceIds.cb_m1).performClick();
        Button next = step(steps).requireView().findViewById(ResourceIds.btn_next);
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        Fragment running = step(steps);
        AppEmulatorManagerTest.await(() -> running.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SprayCalibrationResultFragment));
        assertEquals(2, calibrationStatus());

        // the manual check's "all" preset sends the pumps' rates in control mode 1, which ends the calibration mode
        click(ResourceIds.item_manual_check);
        SprayManualCheckFragment check = (SprayManualCheckFragment) page.getChildFragmentManager().findFragmentByTag("FG_SPRAY_MANUAL_TEST");
        check.requireView().findViewById(ResourceIds.btn_open_all).performClick();
        assertTrue(check.checkBoxes[3].isChecked());
        AppEmulatorManagerTest.await(() -> calibrationStatus() == 0);
    }

    @Test
    public void selfCheckPollsTheAircraftUntilItIsDone() throws Exception {
        click(ResourceIds.item_self_check);
        SprayInspectionFragment dialog = (SprayInspectionFragment) page.getChildFragmentManager().findFragmentByTag("DIALOG");
        FragmentManager steps = dialog.getChildFragmentManager();
        step(steps).requireView().findViewById(ResourceIds.btn_next).performClick();
        idle();
        SprayInspectionFragment2 inspection = (SprayInspectionFragment2) step(steps);
        // the emulated aircraft counts its self-test up to status 6 in about six seconds
        for (int i = 0; i < 300 && inspection.getChildFragmentManager().getFragments().isEmpty(); i++) {
            idle();
            Thread.sleep(50);
        }
        ResultFragment result = (ResultFragment) inspection.getChildFragmentManager().getFragments().get(0);
        assertEquals(app.getString(StringResources.p_uav_main_uav_spray_selfcheck_completed), result.message);
    }

    private void click(int item) {
        ButtonSaoItem button = page.requireView().findViewById(item);
        button.clickAction.invoke(button);
        idle();
    }

    private static Fragment step(FragmentManager steps) {
        return steps.findFragmentById(ResourceIds.container_fragment);
    }

    private int calibrationStatus() {
        SprayCalibrationDataV2Result data = (SprayCalibrationDataV2Result) SessionHelper.currentSession()
                .newRequest(CommandManager.instance.getSprayV5Command().getCalibrationData())
                .setTimeout(500L).setTarget(uav.getCurrentPoint()).retry(3).execute().getResult();
        return data.Status;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
