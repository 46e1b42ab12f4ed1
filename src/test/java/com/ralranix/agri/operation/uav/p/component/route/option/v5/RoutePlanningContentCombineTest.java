package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.field.FieldData;
import app.route.build.StandardRouteBuilderTest;
import app.geo.coordinates.ResourceUtils;
import app.geo2.GeoProjection;
import app.map.overlay.route.RouteOverlay;
import app.map.overlay3.LandOverlay;
import app.resources.ViewIds;
import app.uav.model.Uav;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.view.TextNamedView;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardCombineRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;

import android.app.Dialog;
import android.view.DragEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.uav.resource.StringResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SpiralRouteFlightOptionDialog;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.widget.TextView;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import map.view.PlanMapView;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The combine planning panel over two standard lands: it gives every land the panel's option and
// builds one route that works the first land, moves to the second and works it, which enables the
// upload.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentCombineTest {
    private static final GeoProjection PJ = new GeoProjection(35.0, 100.0);
    private final Application app = RuntimeEnvironment.getApplication();

    private static FieldData land(String name, long id, double x0) {
        FieldData land = StandardRouteBuilderTest.plannedSquare(PJ, x0);
        land.name = name;
        land.createTime = id;
        land.workArea.sprayWidth = 5.0;
        return land;
    }

    @Test
    public void twoLandsAreBuiltIntoOneRoute() {
        // as the planning fragment registers its route and land layers, then opens the panel
        RouteProject project = project(land("East", 1, 0), land("West", 2, 200));
        RoutePlanningContentCombine content = open(project, new LandOverlay());
        assertEquals(2, content.landAdapter.getItemCount());
        assertTrue(project.getFieldOptions().containsKey("West"));

        for (int i = 0; i < 100 && !content.requireView().findViewById(R.id.btn_upload).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(content.requireView().findViewById(R.id.btn_upload).isEnabled());
        // the speed row's flight sheet sets the plan's speed
        double speed = ((StandardRoute.Option) project.getOption()).speed;
        content.requireView().findViewById(R.id.tv_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content.getChildFragmentManager().findFragmentByTag("StandardRouteOptionDialogFlight").requireView()
                .findViewById(ViewIds.sb_speed).findViewById(ViewIds.btn_seekbar_advanced_right).performClick();
        assertTrue(((StandardRoute.Option) project.getOption()).speed > speed);
        // the summary shows the route's flight time, and the start button asks to start the route
        assertFalse(((TextNamedView) content.requireView().findViewById(R.id.tv_summary_time)).textView.getText().toString().isEmpty());
        content.requireView().findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // its start runs the panel's own checks: the aircraft's modules are unknown, so the check's message shows and nothing uploads
        RouteStarterConfirmDialog dialog = (RouteStarterConfirmDialog) content.getChildFragmentManager().findFragmentByTag("RouteStarterConfirmDialog");
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        String failed = assertThrows(RuntimeException.class, content::checkFlightSafety).getMessage();
        assertEquals(failed, ((TextView) dialog.requireView().findViewById(R.id.tv_check)).getText().toString());
        assertFalse(RouteStarterConfirmDialog.getProgressFragment(dialog).isAdded());
        StandardCombineRoute route = (StandardCombineRoute) project.getRoute();
        assertEquals("East", route.getLandUid());
        // every pass of the first land is flown before the second land's passes
        TreeSet<Long> east = new TreeSet<>(), west = new TreeSet<>();
        for (WayPoint point : route.getWayPoints()) {
            if (!point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) continue;
            Point xy = PJ.project(point);
            if (xy.x < 150) {
                assertTrue(west.isEmpty());
                east.add(Math.round(xy.y));
            } else {
                west.add(Math.round(xy.y));
            }
        }
        assertEquals(new TreeSet<>(List.of(10L, 15L, 20L, 25L)), east);
        assertEquals(new TreeSet<>(List.of(10L, 15L, 20L, 25L)), west);
    }

    // the map's land layer as the planning fragment registers it, holding the lands under the pointer
    static final class PlanLayer implements PlanMapView {
        final List<FieldData> lands = new ArrayList<>();
        @Override public void addItem(FieldData land) { }
        @Override public List<FieldData> itemsAt(float x, float y) { return lands; }
        @Override public void removeItem(FieldData land) { }
        @Override public void setItems(List<FieldData> list) { }
        @Override public void dispose() { }
        @Override public String getId() { return "PlanMapView"; }
        @Override public boolean isVisible() { return true; }
        @Override public void refresh() { }
        @Override public void setId(String id) { }
        @Override public void setVisible(boolean visible) { }
    }

    private RoutePlanningContentCombine open(RouteProject project, PlanMapView plan) {
        ResourceUtils.resources = app.getResources();
        ResourceUtils.contextRef = new WeakReference<>(app);
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        host.getSession().getOverlayManager().add(new RouteOverlay(), "DataMapView");
        host.getSession().getOverlayManager().add(plan, "PlanMapView");
        RoutePlanningContentCombine content = new RoutePlanningContentCombine();
        content.project = project;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    private static RouteProject project(FieldData... lands) {
        Uav uav = new Uav();
        LatLng home = PJ.toGeo(0, -20);
        uav.getFlightMode().latitude = home.getLatitude();
        uav.getFlightMode().longitude = home.getLongitude();
        RouteProject project = new RouteProject();
        project.setType(1);
        project.setUav(uav);
        project.setOption(new StandardRoute.Option());
        project.getLands().addAll(List.of(lands));
        return project;
    }

    @Test
    public void aFailedBuildShowsItsError() {
        FieldData west = land("West", 2, 200);
        west.workArea.refLines.clear(); // a land with no planned lines
        RoutePlanningContentCombine content = open(project(land("East", 1, 0), west), new PlanLayer());
        TextView warning = content.requireView().findViewById(R.id.tv_warning);
        for (int i = 0; i < 100 && warning.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("ERROR_GIS_DATA_EMPTY", warning.getText().toString());
        assertFalse(content.requireView().findViewById(R.id.btn_upload).isEnabled());
    }

    // the user drags the aircraft from its control board onto another land on the map
    @Test
    public void droppingTheAircraftOnALandAddsIt() throws Exception {
        RouteProject project = project(land("East", 1, 0), land("West", 2, 200));
        project.getUav().setSn("XP2020-1");
        PlanLayer plan = new PlanLayer();
        RoutePlanningContentCombine content = open(project, plan);
        FieldData north = land("North", 3, 400);
        north.fieldType = com.ralranix.agri.operation.core.field.FieldEnum.STANDER.getType();
        plan.lands.add(north);

        Object info = ReflectionHelpers.getField(content.getMap().getView(), "mListenerInfo");
        View.OnDragListener listener = ReflectionHelpers.getField(info, "mOnDragListener");
        listener.onDrag(content.getMap().getView(), drop(project.getUav()));
        assertEquals(3, project.getLands().size());
        assertEquals(3, content.landAdapter.getItemCount());
        assertTrue(project.getFieldOptions().containsKey("North"));
    }

    private SpiralRouteFlightOptionDialog openSpiralRow(RouteProject project, int row) {
        project.setType(4);
        project.setOption(new SpiralRoute.Option());
        RoutePlanningContentCombine content = open(project, new PlanLayer());
        content.requireView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SpiralRouteFlightOptionDialog) content.getChildFragmentManager().findFragmentByTag("SpiralRouteFlightOptionDialog");
    }

    private static ViewGroup latestSheet() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
    }

    // a spiral plan's speed row opens its flight sheet, whose mode menu switches the spiral to hovering
    @Test
    public void spiralSpeedRowSwitchesTheSpiralMode() {
        RouteProject project = project(land("East", 1, 0), land("West", 2, 200));
        SpiralRouteFlightOptionDialog sheet = openSpiralRow(project, R.id.tv_speed);
        sheet.requireView().findViewById(R.id.opt_spiral_mode).performClick();
        latestSheet().getChildAt(1).performClick(); // the second item: hover
        assertEquals(SpiralRoute.Option.MODE_HOVER, ((SpiralRoute.Option) project.getOption()).spiralMode);
        assertEquals(app.getString(StringResources.p_uav_route_option_spiral_mode_hover),
                ((TextView) sheet.requireView().findViewById(R.id.tv_spiral_mode)).getText().toString());
    }

    // its height row sets how fast the aircraft climbs over the terrain
    @Test
    public void spiralHeightRowSetsTheTerrainClimbSpeed() {
        RouteProject project = project(land("East", 1, 0), land("West", 2, 200));
        SpiralRouteFlightOptionDialog sheet = openSpiralRow(project, R.id.tv_height);
        sheet.requireView().findViewById(R.id.opt_terrain_dsm_level).performClick();
        BaseQuickAdapter levels = (BaseQuickAdapter) ((RecyclerView) latestSheet()).getAdapter();
        levels.getOnItemClickListener().onItemClick(levels, null, 2); // high
        assertEquals(2.0, project.getOption().terrain.dsmClimbSpeed, 0);
        assertEquals(app.getString(StringResources.p_uav_common_high),
                ((TextView) sheet.requireView().findViewById(R.id.tv_terrain_digital_level)).getText().toString());
    }

    // a drop event carrying the dragged object, as the system hands it to the map view
    private static DragEvent drop(Object localState) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterTypes().length > 1
                    && (obtain == null || m.getParameterTypes().length > obtain.getParameterTypes().length)) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        int floats = 0;
        for (int i = 0; i < types.length; i++) {
            if (i == 0) args[i] = DragEvent.ACTION_DROP;
            else if (types[i] == int.class) args[i] = 0;
            else if (types[i] == float.class) args[i] = floats++ < 2 ? 10f : 0f;
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == Object.class) args[i] = localState;
        }
        obtain.setAccessible(true);
        return (DragEvent) obtain.invoke(null, args);
    }
}
