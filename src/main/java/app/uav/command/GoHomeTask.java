/*
 * Sends a return-home configuration and then a flight-controller pair command to a UAV, and
 * records a route log once both are accepted. execute uses the local session and endpoint when
 * sensor 1 reports output on, and the remote session and endpoint otherwise. It builds the
 * configuration from the GoHomeOption2 given at construction and sends both commands with five
 * retries over that session. A null or false answer to either command ends the run with
 * FailureException before the log step. The returned GoHomeResult carries 1 for the local path and
 * 2 for the remote one.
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
import com.ralranix.agri.operation.session.protocol.fc.model.SetGoHomeConfigData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.xaircraft.support.geo.LatLng;
import java.util.Objects;
import uav.session.helper.SessionHelper;
import user.session.UserHolder;

public final class GoHomeTask extends SingleTask<GoHomeTask.GoHomeResult> {

    public Uav uav;

    public GoHomeOption2 option;

    /**
     * status defaults to 1, and execute overwrites it with the path it used.
     */
    public static final class GoHomeResult {
        public int status = 1;
    }

    /**
     * Holds doubles and degrees that execute scales into integer configuration fields; flag 0 maps
     * to configuration flag 3, and any other value maps to 2.
     */
    public static final class GoHomeOption2 {
        public int flag;
        public double tfHeight = 3.0D;
        public LatLng homePoint = new LatLng();
        public double speed = 3.0D;
        public boolean tfEnabled = false;
        public String label;
    }

    @Override
    public GoHomeResult execute() throws FailureException {
        Session session;
        Addressable target;
        long timeout;
        int status;

        if(this.uav.getSensor(1).outputOn) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.currentSession();
            Objects.requireNonNull(session, "local session is null");
            target = this.uav.getCurrentPoint();
            // Local requests time out after 200 and remote ones after 1000, with the same retry
            // count on both paths.
            timeout = 200L;
            status = 1;
        }
        else {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            session = sessionHelper.sessionFor("remote");
            Objects.requireNonNull(session, "remote session is null");
            target = this.uav.getRemoteEndpoint();
            timeout = 1000L;
            status = 2;
        }

        GoHomeOption2 opt = this.option;

        // With tfEnabled false, a fixed 2.5 is sent instead of tfHeight, which gives 25 after
        // scaling.
        double localTfHeight = opt.tfEnabled ? opt.tfHeight : 2.5D;

        int headMode  = 2;
        // Coordinates are scaled by 10^7, and heights and speed by 10, then truncated: latitude
        // 22.5 becomes 225000000 and speed 3.0 becomes 30. Longitude 180 gives 1.8e9, which stays
        // within int range.
        SetGoHomeConfigData gohome_settings = (new SetGoHomeConfigData())
                .setFlag(opt.flag == 0 ? 3 : 2)
                .setTfMode(opt.tfEnabled ? 2 : 1)
                .setHeadMode(headMode)
                .setLatitude((int)(opt.homePoint.getLatitude() * (double)10000000))
                .setLongitude((int)(opt.homePoint.getLongitude() * (double)10000000))
                .setHeight((int)(opt.tfHeight * 10))
                .setSpeed((int)(opt.speed * (double)10))
                .setTfHeight((int)(localTfHeight * 10));
        Tagged tag = this.uav.findTag("p_uav_status_fc_output");
        FCOutputStatus output;
        if(tag instanceof FCOutputStatus) {
            output = (FCOutputStatus)tag;
        } else {
            output = null;
        }
        int currentOaMode;
        // A missing or mistyped status tag yields -1, which keeps head mode 2.
        if(output != null) {currentOaMode = output.getOaMode();} else { currentOaMode = -1; }

        if(currentOaMode == 1 || currentOaMode == 0) {
            gohome_settings.setHeadMode(4);
        }

        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setGoHomeConfig(gohome_settings);
        Boolean response = (Boolean) session.newRequest(command)
                .to(target)
                .retries(5)
                .timeout(timeout)
                .send()
                .result();
        if (response != null) {
            if(!response.booleanValue()) throw new FailureException();
        }
        else {throw new FailureException();}

        // This is sent only after the configuration was accepted, because a rejected configuration
        // throws first.
        command = CommandManager.INSTANCE.getFcCommand().setPair(3, 0);

        response = (Boolean)
                (session.newRequest(command)
                .to(target)
                .retries(5)
                .timeout(timeout)
                .send()
                .result());

        if (response != null) {

            if(!response.booleanValue()) throw new FailureException();
        }
        else {throw new FailureException();}


        // Route logging needs a DeviceTaskStatus tag that holds a route; otherwise the step is
        // skipped.
        tag = this.uav.findTag("P_UAV_STATUS_TASK");
        DeviceTaskStatus status_task;

        if(tag instanceof DeviceTaskStatus) {
            status_task = (DeviceTaskStatus)tag;
        } else {
            status_task = null;
        }


        Route route;
        if(status_task != null) {
            route = status_task.getRoute();
        } else { route = null; }


        if(route != null) {
            // A failing log save is printed and swallowed, so a successful command sequence still
            // returns a result.
            try {
                RouteRecordLogger.saveRouteLog(UserHolder.userInfo,
                        this.uav,
                        route,
                        new CountTimestamp(1003, TimeUtil.INSTANCE.utcNowSeconds()),
                        status_task.getCurrentPoint()
                );
            } catch (Exception err) {
                err.printStackTrace();
            }

        }

        GoHomeResult result = new GoHomeResult();
        result.status = status;
        return result;
    }

    public GoHomeTask(Uav uav, GoHomeTask.GoHomeOption2 option2) {
        super();
        this.uav = uav;
        this.option = option2;
    }
}
