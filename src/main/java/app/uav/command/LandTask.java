/*
 * Sends pair command (2, 0) to a UAV and, once it is accepted, records a route log stamped with
 * the current UTC seconds. execute uses the local session and current endpoint with a 200 timeout
 * when sensor 1 reports output on, and otherwise the remote session and endpoint with 1000. It
 * returns 1 or 2 to match the path. A null or false reply raises FailureException, so the log step
 * runs only after success.
 */
package app.uav.command;

import app.constants.CountTimestamp;
import app.device.monitor.Tagged;
import app.geo.coordinates.TimeUtil;
import app.protocol.fc.Command;
import app.route.upload.RouteRecordLogger;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import java.util.Objects;
import uav.session.helper.SessionHelper;
import user.session.UserHolder;

public final class LandTask extends SingleTask<Integer> {
    /**
     * No constructor sets this field, so callers must assign it before execute, which reads it
     * straight away.
     */
    public Uav uav;

    @Override
    public Integer execute() throws FailureException {
        Addressable endPoint;
        long timeout;
        Session session;
        boolean result = false;
        // Starts at 1 for the local path and is switched to 2 only in the remote branch.
        int status = 1;

        Uav current = this.uav;

        if(current.getSensor(1).outputOn) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.currentSession();
            Objects.requireNonNull(session, "local session is null");
            current = this.uav;
            endPoint = current.getCurrentPoint();
            timeout = 200L;
        } else {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.sessionFor("remote");
            Objects.requireNonNull(session, "remote session is null");
            current = this.uav;
            endPoint = current.getRemoteEndpoint();
            timeout = 1000L;
            status = 2;
        }
        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setPair(2, 0);
        // The request uses five retries with the chosen timeout, and its reply is the command's
        // Boolean result.
        Boolean response = (Boolean)(
                (Session)session)
                        .newRequest(command)
                        .to(endPoint)
                        .timeout(timeout)
                        .retries(5)
                        .send()
                        .result();
        if(response != null) {
            result = response.booleanValue();
        }
        else { result = false;}

        if (!result) throw new FailureException();
        current = this.uav;

        Tagged tag = current.findTag("P_UAV_STATUS_TASK");
        // Any tag that is not a DeviceTaskStatus, including null, is treated as no task status.
        if(!(tag instanceof  DeviceTaskStatus)) {
            tag = null;
        }
        DeviceTaskStatus taskStatus = (DeviceTaskStatus)tag;


        Route route;
        if(taskStatus != null) {
            route = taskStatus.getRoute();
        } else {
            route = null;
        }
        if(route != null) {
            try {
                // Failures while saving the log are swallowed and do not change the returned
                // status.
                RouteRecordLogger.saveRouteLog(
                        UserHolder.userInfo,
                        this.uav,
                        route,
                        new CountTimestamp(1004, TimeUtil.INSTANCE.utcNowSeconds()),
                        taskStatus.getCurrentPoint()
                );
            } catch (Exception err) {}
        }

        return status;
    }
}
