/*
 * Starts a mission on a UAV by sending a pair command whose second value is the mission type, then
 * logs the active route. execute picks the local or remote session and endpoint by sensor 1's
 * output flag and rejects a missing session or endpoint with IllegalArgumentException. It then
 * derives the mission type from the route's waypoints and returns 1 for local or 2 for remote.
 */
package app.uav.command;

import app.constants.CountTimestamp;
import app.geo.coordinates.TimeUtil;
import app.route.upload.RouteRecordLogger;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import app.protocol.fc.Command;
import java.util.Iterator;
import uav.session.helper.SessionHelper;
import user.session.UserHolder;

public final class StartMissionTask extends SingleTask<Integer> {
    public final Uav uav;

    @Override
    public Integer execute() throws FailureException {
        boolean result = false;
        Session session;
        Addressable endPoint;
        int status;
        if (this.uav.getSensor(1).outputOn) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.currentSession();
            endPoint = this.uav.getCurrentPoint();
            status = 1;
        } else {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.sessionFor("remote");
            endPoint = this.uav.getRemoteEndpoint();
            status = 2;
        }

        // These checks run after the branch is chosen, so a null from either path is caught here.
        if(session == null) {
            String message = "No Session".toString();
            throw  new IllegalArgumentException(message);
        }

        if(endPoint == null) {
            String message = "No EndPoint".toString();
            throw  new IllegalArgumentException(message);
        }
        
        // Type 2 is the default; it becomes 5 only if a type-1 point exists in deviceInfo, the
        // route has type 1, and some waypoint carries the avoid flag.
        int missionType = 2;
        Object module = this.uav.deviceInfo.findPointByType(1);
        if (module != null) {
            Route route = this.uav.getDeviceTaskStatus().getRoute();
            if (route != null && route.getType() == 1) {
                // The scan stops at the first match, and result ends true only then; an empty
                // waypoint list leaves it false.
                Iterator iterator = route.getWayPoints().iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        result = false;
                        break;
                    }

                    WayPoint it = (WayPoint)iterator.next();
                    // A waypoint counts only if the whole avoid flag is present in ref_type, not
                    // just one of its bits.
                    if ((it.getRef_type() & WayPoint.Companion.getREF_TYPE_AVOID()) == WayPoint.Companion.getREF_TYPE_AVOID()) {
                        result = true;
                        break;
                    }
                }
                if(result) {
                    missionType = 5;
                }
            }
        }

        Command<Boolean> command = (CommandManager.INSTANCE.getFcCommand().setPair(8, missionType));
        // Success here is judged by isDone() on the response, not by its Boolean payload.
        if(!session.newRequest(command).to(endPoint).send().isDone()) {
            throw new FailureException();
        }
        // The route is read again after the command; a logging failure is ignored and the status
        // is still returned.
        Route route = this.uav.getDeviceTaskStatus().getRoute();
        if(route!= null) {
            try {

                RouteRecordLogger.saveRouteLog(UserHolder.userInfo,
                        this.uav, route,
                        new CountTimestamp(1002, TimeUtil.INSTANCE.utcNowSeconds()),
                        this.uav.getDeviceTaskStatus().getCurrentPoint()
                );

            } catch (Exception err) {}
        }
        return status;
    }


    public StartMissionTask(Uav uav) {
        super();
        this.uav = uav;
    }
}
