package com.ralranix.agri.operation.uav.p.component.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.map.overlay2.OverlayFactory;
import app.uav.model.Uav;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentStandard;

import java.lang.ref.WeakReference;

import map.factory.MapFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The route planning host: one land opens the standard panel, a second land dropped on the plan the combine panel;
 * the combine panel's land callback goes back to the standard panel when one land is left, its back button with
 * two lands closes the planning.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningFragmentV2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private static FieldData land(String name) {
        FieldData land = new FieldData();
        land.name = name;
        land.description = name;
        land.workArea.sprayWidth = 5.0;
        return land;
    }

    @Test
    public void aSecondLandDroppedOnThePlanOpensTheCombinePanel() {
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them at start
        ResourceUtils.contextRef = new WeakReference<>(app);
        MapFactoryHolder.factory = new OverlayFactory();
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        Uav uav = new Uav();
        RouteProject project = new RouteProject();
        project.setType(1);
        project.setUav(uav);
        project.setOption(new StandardRoute.Option());
        project.getLands().add(land("East"));
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        RoutePlanningFragmentV2 planning = new RoutePlanningFragmentV2();
        planning.project = project;
        FragmentManager screens = host.getSupportFragmentManager();
        // as PUAVOperation.showDetails shows it
        screens.beginTransaction().add(android.R.id.content + 1, planning, "RoutePlanningFragmentV2").addToBackStack("XAG").commit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager panels = planning.getChildFragmentManager();
        assertTrue(panels.findFragmentByTag("RouteOptionContent") instanceof RoutePlanningContentStandard);

        // the aircraft itself dragged onto another land of the same width
        RoutePlanningFragmentV2.Companion.onLandDropped(planning, uav, land("West"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, project.getLands().size());
        RoutePlanningContentCombine combine = (RoutePlanningContentCombine) panels.findFragmentByTag("RouteOptionContent");

        // a land dropped on the delete area leaves one: the combine panel runs its land callback
        project.getLands().remove(1);
        combine.getAction().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panels.findFragmentByTag("RouteOptionContent") instanceof RoutePlanningContentStandard);

        RoutePlanningFragmentV2.Companion.onLandDropped(planning, uav, land("West"));
        shadowOf(Looper.getMainLooper()).idle();
        panels.findFragmentByTag("RouteOptionContent").requireView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(planning.isAdded());
    }
}
