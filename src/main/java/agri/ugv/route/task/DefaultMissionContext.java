/*
 * Holds the inputs one route build reads, namely the session, device, device descriptor, task
 * options and field list, all fixed at construction. It also has three replaceable slots: the
 * generated route, a break point and a task header. Each getter returns the stored reference and
 * each setter swaps it, so objects passed in or read out are shared, not copied.
 */
package agri.ugv.route.task;

import app.device.model.DeviceDescriptor;
import app.device.monitor.Aircraft;
import app.field.FieldData;
import app.session.core.Session;

import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;

import java.util.List;

public final class DefaultMissionContext implements MissionContext {
    public final Aircraft device;
    public final DeviceDescriptor contract;
    public final TaskOption option;
    /**
     * Stored as passed, without copying, and filled from a raw List, so the element type isn't
     * checked here; changes the caller later makes to that list show through getPoints.
     */
    public final List<FieldData> points;
    public DeviceTask route = null;
    public BreakPoint breakPoint = null;
    /**
     * Starts as a fresh TaskHeader rather than null, so getTaskHeader has a value before any
     * setTaskHeader call; RoutePlanner reads its mode and id for every line and way point it
     * builds.
     */
    public TaskHeader taskHeader = new TaskHeader();
    public final Session session;

    // The route and break point arguments are not used; both start out null.
    public DefaultMissionContext(Session session, Aircraft aircraft, TaskOption taskOption, DeviceDescriptor deviceDescriptor, List list, DeviceTask deviceTask, BreakPoint breakPoint, int mask) {
        this.session = session;
        this.device = aircraft;
        this.option = taskOption;
        this.contract = deviceDescriptor;
        this.points = list;
    }

    @Override // agri.ugv.route.task.MissionContext
    public Session getSession() {
        return this.session;
    }

    @Override // agri.ugv.route.task.MissionContext
    public void setBreakPoint(BreakPoint breakPoint) {
        this.breakPoint = breakPoint;
    }

    @Override // agri.ugv.route.task.MissionContext
    public List<FieldData> getPoints() {
        return this.points;
    }

    @Override // agri.ugv.route.task.MissionContext
    public TaskHeader getTaskHeader() {
        return this.taskHeader;
    }

    @Override // agri.ugv.route.task.MissionContext
    public void setRoute(DeviceTask deviceTask) {
        this.route = deviceTask;
    }

    @Override // agri.ugv.route.task.MissionContext
    public TaskOption getOption() {
        return this.option;
    }

    @Override // agri.ugv.route.task.MissionContext
    public BreakPoint getBreakPoint() {
        return this.breakPoint;
    }

    @Override // agri.ugv.route.task.MissionContext
    public Aircraft getDevice() {
        return this.device;
    }

    @Override // agri.ugv.route.task.MissionContext
    public DeviceDescriptor getContract() {
        return this.contract;
    }

    @Override // agri.ugv.route.task.MissionContext
    public void setTaskHeader(TaskHeader taskHeader) {
        // Passing null here makes RoutePlanner's header reads throw NullPointerException once it
        // has custom paths to build.
        this.taskHeader = taskHeader;
    }

    @Override // agri.ugv.route.task.MissionContext
    public DeviceTask getRoute() {
        return this.route;
    }
}
