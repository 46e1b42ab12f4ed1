/*
 * Turns the aircraft's automatic obstacle avoidance on or off. It picks a route: the current
 * session to the uav's current point when sensor 1 reports output on, otherwise the "remote"
 * session to the uav's remote endpoint. It first sends a pair 6 request without waiting for the
 * outcome, then runs an ObstacleAvoidRequest on that route. A failure of that request becomes an
 * AppException with a code from 4001 to 4004, whose message is a localized prefix plus a localized
 * reason. For remote controller categories 20 and 21, the controller's own flight options are then
 * set to the same value.
 */
package uav.session.task;

import app.common.ResUtils;
import app.rc.detail.ui.RcDataHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralranix.agri.common.AppException;
import app.session.core.Addressable;
import app.session.core.Session;
import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions;
import app.uav.resource.StringResources;
import app.geo.coordinates.task.ResultTask;
import com.ralranix.agri.operation.uav.p.base.session.task.ObstacleAvoidRequest;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SetAutoObstacleAvoidTask extends ResultTask {
    public final Uav uav;
    public final boolean obstacleAvoid;

    public SetAutoObstacleAvoidTask(Uav uav, boolean obstacleAvoid) {
        this.uav = uav;
        this.obstacleAvoid = obstacleAvoid;
    }

    @Override
    public Object fetchData() {
        try {
            String errorText = "[String Error]";
            Uav uav = this.uav;
            Session session;
            Addressable endpoint;
            // A null uav takes the remote branch, where the null endpoint fails checkNotNull. A
            // null session in either branch also fails there, so fetchData throws before sending
            // anything.
            if (uav != null && uav.getSensor(1).outputOn) {
                session = SessionHelper.currentSession();
                Intrinsics.checkNotNull(session);
                endpoint = this.uav.getCurrentPoint();
            } else {
                session = SessionHelper.sessionFor("remote");
                Intrinsics.checkNotNull(session);
                Uav remoteUav = this.uav;
                if (remoteUav != null) {
                    endpoint = remoteUav.getRemoteEndpoint();
                } else {
                    endpoint = null;
                }
                Intrinsics.checkNotNull(endpoint);
            }
            try {
                // task command 6 makes the aircraft hover
                Command<Boolean> hover = CommandManager.instance.getFcCommand().setPair(6, 0);
                // Only send() is called, not get(), and any exception is swallowed, so a failure
                // or a missing reply here never stops the task.
                session.newRequest(hover).to(endpoint).timeout(3).send();
            } catch (Exception ignored) {
            }
            int prefixResId = StringResources.p_uav_op_set_obstacle_avoid;
            String prefix;
            // The prefix falls back to "[String Error]" if the lookup fails, so every error
            // message below still has a prefix.
            try {
                prefix = ResUtils.resources.getString(prefixResId);
            } catch (Exception e) {
                e.printStackTrace();
                prefix = "[String Error]";
            }
            // The block receives this task together with the chosen session and endpoint; what it
            // sends is decided there.
            Function0<Boolean> block = new ObstacleAvoidRequest(this, session, endpoint);
            try {
                // lets the checked exceptions thrown by the block be caught below
                if (false) {
                    throw (FailureException) null;
                }
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                block.invoke();
            } catch (FailureException e) {
                StringBuilder builder = new StringBuilder(prefix);
                int resId = StringResources.p_uav_0228_47;
                try {
                    errorText = ResUtils.resources.getString(resId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String message = builder.append(errorText).toString();
                throw new AppException(4001, message, e);
            } catch (CommandException e) {
                StringBuilder builder = new StringBuilder(prefix);
                int resId = StringResources.p_uav_0228_48;
                try {
                    errorText = ResUtils.resources.getString(resId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String message = builder.append(errorText).toString();
                throw new AppException(4002, message, e);
            } catch (CommandTimeoutException e) {
                StringBuilder builder = new StringBuilder(prefix);
                int resId = StringResources.p_uav_0228_49;
                try {
                    errorText = ResUtils.resources.getString(resId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String message = builder.append(errorText).toString();
                throw new AppException(4003, message, e);
            } catch (Exception e) {
                // Only this catch-all branch reports the exception to Bugly crash reporting before
                // wrapping it.
                CrashReport.postCatchedException(e);
                StringBuilder builder = new StringBuilder(prefix);
                int resId = StringResources.p_uav_0228_50;
                try {
                    errorText = ResUtils.resources.getString(resId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String message = builder.append(errorText).toString();
                throw new AppException(4004, message, e);
            }
            boolean enabled = obstacleAvoid;
            int rcType = RcDataHolder.rcData.getVersionCategory();
            // Other controller categories skip this step and the task still returns Unit.
            if (rcType == 20 || rcType == 21) {
                try {
                    CommandManager commandManager = CommandManager.instance;
                    // These two controller requests are sent without .to(endpoint). The current
                    // options are read first so that only avoidObs changes when they are written
                    // back.
                    RCFlightOptions options = (RCFlightOptions) session.newRequest(commandManager.getRcCommand().getFlightOptions()).timeout(3).send().getResult();
                    options.setAvoidObs(enabled);
                    // Anything other than TRUE, including null, is a failure. This failure and any
                    // error from the read are rethrown as they are, outside the AppException
                    // mapping above.
                    if (!Boolean.TRUE.equals(session.newRequest(commandManager.getRcCommand().setFlightOptions(options)).timeout(3).send().getResult())) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, including the AppException values built above, reaches the caller
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
