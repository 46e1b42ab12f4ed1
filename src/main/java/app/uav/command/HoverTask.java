/*
 * Sends a single pair command to a UAV over the local or remote session and logs the route when
 * one is active. fetchData uses the local session, current endpoint and a 300 timeout when sensor
 * 1 has output on, and otherwise the remote session, remote endpoint and 1000. It returns that
 * path's mode, 1 or 2. A null or false reply throws FailureException before any logging.
 */
package app.uav.command;

import app.constants.CountTimestamp;
import app.geo.coordinates.TimeUtil;
import app.protocol.fc.Command;
import app.route.upload.RouteRecordLogger;
import app.session.core.Addressable;
import app.session.core.Session;
import app.geo.coordinates.task.ResultTask;
import app.uav.model.Uav;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import java.util.Objects;
import uav.session.helper.SessionHelper;
import user.session.UserHolder;

public final class HoverTask extends ResultTask<Integer> {

    public final Uav uav;

    @Override
    public Integer fetchData() throws FailureException {
        Session session;
        boolean result = false;
        int mode;
        Addressable endPoint;
        long timeout;

        Uav current = this.uav;

        if(current.getSensor(1).outputOn) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.currentSession();
            Objects.requireNonNull(session, "local session is null");
            endPoint = current.getCurrentPoint();
            timeout = 300L;
            mode = 1;
        } else {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.sessionFor("remote");
            Objects.requireNonNull(session, "remote session is null");
            endPoint = current.getRemoteEndpoint();
            timeout = 1000L;

            mode = 2;
        }
        // Only two retries are used here, against five in the go-home and land tasks.
        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setPair(6, 0);
        Boolean response =
                (Boolean)
                        (session).newRequest(command)
                                .to(endPoint)
                                .retries(2)
                                .timeout(timeout)
                                .send()
                                .result();
        // A null reply counts as failure, the same as false.
        if(response != null) {
            result = response;
        } else {result = false;}
        if(!result) throw new FailureException();

        // The task status is read only after the command is accepted; a null route skips the log.
        Route route = current.getDeviceTaskStatus().getRoute();
        if(route != null) {
            try {
                // Log errors are ignored, so an accepted command is still reported by its mode.
                RouteRecordLogger.saveRouteLog(UserHolder.userInfo,
                        uav,
                        route,
                        new CountTimestamp(1001, TimeUtil.INSTANCE.utcNowSeconds()),
                        current.getDeviceTaskStatus().getCurrentPoint()
                );
            } catch (Exception ignored) {}
        }
        // Callers can tell from this value which link carried the command.
        return mode;
    }


    public HoverTask(Uav uav) {
        super();
        this.uav = uav;
    }
}
