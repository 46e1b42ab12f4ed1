package app.ugv.task.map.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.StartOption2;

import app.geo2.GeoPoint2;
import app.resources2.ViewIds;

import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The UGV task's start and go-home legs: the add button puts a guide point at the map centre, remove
 * drops the last one, the go-home switch turns the leg on, close takes the panel away, and the
 * options are saved when the panel leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGoHomeOptionTest {

    @Test
    public void startOptionAddsTheMapCentreAndSavesItsSpeed() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        host.getSession().getZoomController().setCenter2(22.5, 113.25);
        StartOptionFragment panel = new StartOptionFragment();
        StartOption2 option = new StartOption2();
        option.speed = 0.7;
        panel.setStartOption(option);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, panel).commitNow();

        host.findViewById(ViewIds.btn_route_design_add_guid_point).performClick();
        host.findViewById(ViewIds.btn_route_design_add_guid_point).performClick();
        GeoPoint2 centre = host.getSession().getCenter();
        assertEquals(2, option.getPointCount());
        assertEquals(centre.getLatitude(), option.points.get(1).getLatitude(), 1e-9);
        host.findViewById(ViewIds.btn_route_design_remove_guid_point).performClick();
        assertEquals(1, option.getPointCount());

        controller.pause().stop();
        StartOption2 saved = new StartOption2();
        saved.loadOption(host);
        assertEquals(0.7, saved.speed, 1e-9);
    }

    @Test
    public void goHomeSwitchEnablesTheLegAndCloseRemovesThePanel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GoHomeOptionFragment panel = new GoHomeOptionFragment();
        panel.goHomeOption = new GoHomeOption2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, panel).commitNow();
        assertFalse(host.findViewById(ViewIds.btn_route_design_add_guid_point).isEnabled());

        host.findViewById(ViewIds.cb_route_design_go_home_enable).findViewById(app.resources5.ViewIds.cb_switch).performClick();
        assertTrue(panel.goHomeOption.goHomeEnabled);
        host.findViewById(ViewIds.btn_route_design_add_guid_point).performClick();
        assertEquals(1, panel.goHomeOption.getPointCount());

        host.findViewById(ViewIds.btn_route_design_start_option_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isAdded());
        GoHomeOption2 saved = new GoHomeOption2();
        saved.loadOption((Context) host);
        assertTrue(saved.goHomeEnabled);
    }
}
