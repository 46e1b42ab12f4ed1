package app.mapping.bounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.land.model.LandDetail;
import app.login.LoginManager;
import app.map.core.MapController;
import app.mapping.MappingRepository;
import app.resource.ResourceIds;
import app.unit.LengthUnits;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import land.edit.LandManager;
import mapping.view.contract.MapToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * The route settings sheet of the land editor: it shows the land's settings, writes the slider and
 * button edits into them at once, tells the listener on dismiss whether the boundary distance changed
 * and saves the distances as text on pause.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundRouteSettingFragmentTest {

    /** The editor as the sheet sees it: a toolbar that hands out the land's presenter (Activity.setProgress serves the toolbar's). */
    public static class Host extends AppCompatActivity implements MapToolbar {
        static LandManager presenter;
        public MapController getMap() { return null; }
        public LandManager getPresenter() { return presenter; }
        public void setOnCancel(Function0<Unit> listener) { }
        public void setOnConfirm(Function0<Unit> listener) { }
        public void onBack() { }
        public void setHint(String hint) { }
        public void setMessage(String message) { }
        public void showProgress() { }
        public void dismissDialog() { }
    }

    @Test
    public void editsGoIntoTheLandSettingsAndAreSaved() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-7";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LengthUnits.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail("land-1");
        land.settings.sprayWidth = 4.0;
        land.settings.boundSafeDistance = 2.2;
        land.settings.obstacleBoundSafeDistance = 3.0;
        land.settings.noSprayBoundSafeDistance = 1.0;
        Host.presenter = new LandManager(land);
        List<LandDetail> updates = new ArrayList<>();
        Host.presenter.addListener(updates::add);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        RoundRouteSettingFragment sheet = new RoundRouteSettingFragment();
        List<Boolean> reported = new ArrayList<>();
        sheet.setDismissListener(reported::add);
        sheet.show(controller.get().getSupportFragmentManager(), "settings");
        shadowOf(Looper.getMainLooper()).idle();

        SeekBar width = sheet.requireView().findViewById(ResourceIds.csb_round_route_setting_spray_width);
        SeekBar boundary = sheet.requireView().findViewById(ResourceIds.csb_round_route_setting_boundary_safe_distance);
        TextView boundaryText = sheet.requireView().findViewById(ResourceIds.tv_round_route_setting_boundary_safe_distance);
        assertEquals(35, width.getProgress());        // 0.5 + 35 / 10 = 4.0
        assertEquals(17, boundary.getProgress());     // 0.5 + 17 / 10 = 2.2
        assertEquals("2.2", boundaryText.getText().toString());

        sheet.requireView().findViewById(ResourceIds.ib_round_route_setting_boundary_safe_distance_plus).performClick();
        width.setProgress(55);
        shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
        sheet.requireView().findViewById(ResourceIds.sc_round_route_setting_route_spray_width_adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.3, land.settings.boundSafeDistance, 1e-9);
        assertEquals(6.0, land.settings.sprayWidth, 1e-9);
        assertTrue(land.settings.sprayWidthSelfAdjust);
        StandIn.idleUntil(() -> updates.size() == 3);
        assertEquals(3, updates.size());

        controller.pause();
        SharedPreferences saved = controller.get().getSharedPreferences("mapping_options", 0);
        assertEquals("2.3", saved.getString("BoundSafeDistance", null));
        assertEquals("6.0", saved.getString("SprayWidth", null));
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), reported);
    }

    /** A stored distance shows on its own 0.1 step, and a minus at the slider's start turns itself off. */
    @Test
    public void storedDistancesShowOnTheirOwnStepAndMinusStopsAtTheMinimum() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-7";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LengthUnits.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail("land-2");
        land.settings.obstacleBoundSafeDistance = 2.3;
        land.settings.noSprayBoundSafeDistance = 0.5;
        Host.presenter = new LandManager(land);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        RoundRouteSettingFragment sheet = new RoundRouteSettingFragment();
        sheet.show(controller.get().getSupportFragmentManager(), "settings");
        shadowOf(Looper.getMainLooper()).idle();

        SeekBar barrier = sheet.requireView().findViewById(ResourceIds.csb_round_route_setting_barrier_safe_distance);
        TextView barrierText = sheet.requireView().findViewById(ResourceIds.tv_round_route_setting_barrier_safe_distance);
        assertEquals(8, barrier.getProgress());       // 1.5 + 8 / 10 = 2.3
        assertEquals("2.3", barrierText.getText().toString());

        View minus = sheet.requireView().findViewById(ResourceIds.ib_round_route_setting_unspray_safe_distance_minus);
        minus.performClick();
        assertFalse(minus.isEnabled());
        assertEquals(0.5, land.settings.noSprayBoundSafeDistance, 1e-9);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
