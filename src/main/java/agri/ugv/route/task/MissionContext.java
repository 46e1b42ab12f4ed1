/*
 * Interface for the state a route build works on: a session, device, device descriptor, task
 * options and field list that can only be read, plus a route, break point and task header that can
 * also be replaced. RoutePlanner reads its options, fields, device, descriptor and header.
 */
package agri.ugv.route.task;

import app.device.model.DeviceDescriptor;
import app.device.monitor.Aircraft;
import app.field.FieldData;
import app.session.core.Session;

import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;

import java.util.List;

public interface MissionContext {
    Session getSession();

    void setBreakPoint(BreakPoint breakPoint);

    List<FieldData> getPoints();

    TaskHeader getTaskHeader();

    void setRoute(DeviceTask deviceTask);

    TaskOption getOption();

    BreakPoint getBreakPoint();

    Aircraft getDevice();

    DeviceDescriptor getContract();

    void setTaskHeader(TaskHeader taskHeader);

    DeviceTask getRoute();
}
