package app.mission.route.plan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import agri.ugv.route.task.DefaultMissionContext;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.TaskOption;

import app.drag.LandConverter;
import app.field.FieldData;
import app.field2.FieldItem;
import app.talvevex.RugvDevice;
import app.ugv.task.model.CustomPath;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Designing a task over a stored land (its gis row read back into the land model) with the
 * emulator's session. Custom path: the route runs from the vehicle to the path, then along the
 * path's points, and carries the land as the cloud's land bean. Standard land (the mower's
 * planner; its reference lines stored back and forth, as driven): the route runs from the vehicle
 * over the selected lines, back and forth, joined by a shift leg. The transport designers' planners
 * (app.agri.route.planner) over the same: custom paths driven in turn, every other one reversed;
 * a standard land's lines back and forth.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void customPathTaskOverAStoredLandBuildsItsRoute() throws Exception {
        ContractLandData row = new ContractLandData();
        row.setGis("{\"name\":\"north\",\"type\":3,\"extends\":{\"spray_width\":4.0}}");
        FieldData land = LandConverter.toFieldModel(row);

        RugvDevice rugv = new RugvDevice();
        rugv.getFlightMode().latitude = 30.0;
        rugv.getFlightMode().longitude = 120.0;
        TaskOption option = new TaskOption();
        option.customPath = Collections.singletonList(new CustomPath("p", 0, 4.0, 0.0, 0, Arrays.asList(
                new LatLngAlt(30.001, 120.0, 0.0), new LatLngAlt(30.002, 120.0, 0.0), new LatLngAlt(30.002, 120.001, 0.0)), false));
        DefaultMissionContext context = new DefaultMissionContext(sessions.getCurrentTask(), rugv, option,
                new FieldItem(), Collections.singletonList(land), null, null, 96);

        DeviceTask task = (DeviceTask) new RoutePlanner(context).getResult();

        // start leg: vehicle, then the path's first point; work: the path's points (the joint once)
        double[][] expected = {{30.0, 120.0}, {30.001, 120.0}, {30.001, 120.0}, {30.002, 120.0}, {30.002, 120.001}};
        assertEquals(expected.length, task.wayPoints.size());
        for (int i = 0; i < expected.length; i++) {
            WayPoint wp = task.wayPoints.get(i);
            assertEquals(expected[i][0], wp.getLatitude(), 1e-7);
            assertEquals(expected[i][1], wp.getLongitude(), 1e-7);
        }
        assertEquals("north", task.lands.get(0).getName());
        assertEquals(4.0, task.lands.get(0).getExtends().getSpray_width(), 0.0);
    }

    @Test
    public void customPathTaskReversesOnlyTheReversedPath() throws Exception {
        ContractLandData row = new ContractLandData();
        row.setGis("{\"name\":\"north\",\"type\":3}");
        TaskOption option = new TaskOption();
        option.customPath = Arrays.asList(
                new CustomPath("a", 0, 4.0, 0.0, 0, Arrays.asList(
                        new LatLngAlt(30.001, 120.0, 0.0), new LatLngAlt(30.002, 120.0, 0.0)), false),
                new CustomPath("b", 1, 4.0, 0.0, 0, Arrays.asList(
                        new LatLngAlt(30.001, 120.001, 0.0), new LatLngAlt(30.002, 120.001, 0.0)), true));

        DeviceTask task = (DeviceTask) new RoutePlanner(context(LandConverter.toFieldModel(row), option)).getResult();

        // start leg to path a's start, path a as given, then path b driven back
        double[][] expected = {{30.00005, 120.00005}, {30.001, 120.0}, {30.001, 120.0}, {30.002, 120.0},
                {30.002, 120.001}, {30.001, 120.001}};
        assertEquals(expected.length, task.wayPoints.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], task.wayPoints.get(i).getLatitude(), 1e-7);
            assertEquals(expected[i][1], task.wayPoints.get(i).getLongitude(), 1e-7);
        }
    }

    @Test
    public void standardLandTaskRunsItsReferenceLinesBackAndForth() throws Exception {
        ContractLandData row = new ContractLandData();
        DeviceTask task = (DeviceTask) new RoutePlanner2(standardLand()).getResult();

        assertEquals(30.00005, task.wayPoints.get(0).getLatitude(), 1e-9);
        assertEquals(120.00005, task.wayPoints.get(0).getLongitude(), 1e-9);
        // head leg, work line 0 northwards, shift leg, work line 1 southwards
        assertEquals("11 21 22 21 ", legs(task));
        TaskRefLine second = task.wayPointProfiles.get(3);
        assertEquals(30.0009, second.points.get(0).latitude, 1e-9);
        assertEquals(30.0001, second.points.get(second.points.size() - 1).latitude, 1e-9);
        WayPoint last = task.wayPoints.get(task.wayPoints.size() - 1);
        assertEquals(30.0001, last.getLatitude(), 1e-9);
        assertEquals(120.0006, last.getLongitude(), 1e-9);
    }

    /** Land "south" (two reference lines, stored back and forth), the vehicle at its south-west corner, lines 0 to 1. */
    private DefaultMissionContext standardLand() {
        ContractLandData row = new ContractLandData();
        row.setGis("{\"name\":\"south\",\"type\":1,\"bounds\":[{\"points\":["
                + "{\"lat\":30.0,\"lng\":120.0},{\"lat\":30.001,\"lng\":120.0},"
                + "{\"lat\":30.001,\"lng\":120.001},{\"lat\":30.0,\"lng\":120.001}]}],"
                + "\"extends\":{\"reference_lines\":["
                + "{\"id\":0,\"type\":1,\"points\":[{\"lat\":30.0001,\"lng\":120.0003,\"type\":1},{\"lat\":30.0009,\"lng\":120.0003,\"type\":1}]},"
                + "{\"id\":1,\"type\":1,\"points\":[{\"lat\":30.0009,\"lng\":120.0006,\"type\":1},{\"lat\":30.0001,\"lng\":120.0006,\"type\":1}]}]}}");
        TaskOption option = new TaskOption();
        option.startIndex = 0;
        option.endIndex = 1;
        return context(LandConverter.toFieldModel(row), option);
    }

    private DefaultMissionContext context(FieldData land, TaskOption option) {
        RugvDevice rugv = new RugvDevice();
        rugv.getFlightMode().latitude = 30.00005;
        rugv.getFlightMode().longitude = 120.00005;
        return new DefaultMissionContext(sessions.getCurrentTask(), rugv, option,
                new FieldItem(), Collections.singletonList(land), null, null, 96);
    }

    private static String legs(DeviceTask task) {
        StringBuilder legs = new StringBuilder();
        for (TaskRefLine line : task.wayPointProfiles) {
            legs.append(line.workArea).append(line.transType).append(' ');
        }
        return legs.toString();
    }

    @Test
    public void transportOverCustomPathsDrivesThemInTurn() throws Exception {
        ContractLandData row = new ContractLandData();
        row.setGis("{\"name\":\"yard\",\"type\":3}");
        TaskOption option = new TaskOption();
        option.speed = 2.5;
        option.customPath = Arrays.asList(
                new CustomPath("a", 0, 6.0, 0.0, 0, Arrays.asList(
                        new LatLngAlt(30.001, 120.0, 0.0), new LatLngAlt(30.002, 120.0, 0.0)), false),
                new CustomPath("b", 1, 6.0, 0.0, 0, Arrays.asList(
                        new LatLngAlt(30.001, 120.001, 0.0), new LatLngAlt(30.002, 120.001, 0.0)), false));

        DeviceTask task = (DeviceTask) new app.agri.route.planner.RoutePlanner(
                context(LandConverter.toFieldModel(row), option)).getResult();

        // lead-in from the vehicle, path a, connector, path b driven back, at the task's speed
        assertEquals("11 21 22 21 ", legs(task));
        double[][] expected = {{30.00005, 120.00005}, {30.001, 120.0}, {30.002, 120.0},
                {30.002, 120.001}, {30.001, 120.001}};
        assertEquals(expected.length, task.wayPoints.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], task.wayPoints.get(i).getLatitude(), 1e-7);
            assertEquals(expected[i][1], task.wayPoints.get(i).getLongitude(), 1e-7);
        }
        assertEquals(2.5, task.wayPoints.get(2).getSpeed(), 0.0);
        assertEquals("yard", task.lands.get(0).getName());
    }

    @Test
    public void transportOverAStandardLandRunsItsLinesBackAndForth() throws Exception {
        DeviceTask task = (DeviceTask) new app.agri.route.planner.RouteBuilder(standardLand()).getResult();

        assertEquals("11 21 22 21 ", legs(task));
        assertEquals(30.00005, task.wayPoints.get(0).getLatitude(), 1e-9);
        WayPoint last = task.wayPoints.get(task.wayPoints.size() - 1);
        assertEquals(30.0001, last.getLatitude(), 1e-9);
        assertEquals(120.0006, last.getLongitude(), 1e-9);
    }

    @Test
    public void sprayOverAStandardLandNeedsItsDoseInTheBox() throws Exception {
        DefaultMissionContext context = standardLand();
        DeviceTask task = (DeviceTask) new app.route.mission.StanderFieldTaskBuilder(context).getResult();
        assertEquals("11 21 22 21 ", legs(task));

        // the emulated vehicle's cannon box is empty: a task that sprays is refused
        context.getOption().cannon.setDosage(2.0);
        try {
            new app.route.mission.StanderFieldTaskBuilder(context).getResult();
            org.junit.Assert.fail();
        } catch (Exception expected) {
            org.junit.Assert.assertTrue(expected instanceof com.ralranix.agri.common.exception.XAException);
            assertEquals(app.getString(com.ralranix.app.agri.R.string.r_ugv_mission_dose_not_enough), expected.getMessage());
        }
    }
}
