/*
 * Starts an Ins calibration on the UAV's current point through the current session, then polls its
 * status until it settles. A start reply with result 1 throws. Otherwise the task returns the
 * final status (3 or 4), returns -1 once more than 120000 ms have passed since the start, or
 * returns -2 when the retry budget is used up. A missing current session throws
 * NullPointerException before anything is sent.
 */
package uav.session.task;

import app.geo.coordinates.task.ResultTask;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCInsCalibrate;
import com.ralranix.agri.operation.session.protocol.fc.model.FCInsCalibrateStatus;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import uav.session.helper.SessionHelper;

public final class InsCalibrateTask extends ResultTask {
    /**
     * Retry budget for status polls, set to 6 at construction. It is decremented only when a poll
     * throws, so a null or non-final reply costs nothing.
     */
    public int retries;
    public final Uav uav;

    public InsCalibrateTask(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        this.uav = uav;
        this.retries = 6;
    }

    @Override // app.geo.coordinates.task.ResultTask
    public Object fetchData() throws InterruptedException {
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        Session currentSession = SessionHelper.currentSession();
        Objects.requireNonNull(currentSession, "local session");
        Addressable currentPoint = this.uav.getCurrentPoint();
        Command<FCInsCalibrate> calibrateCommand = CommandManager.instance.getFcCommand().runInsCalibrate(new FCInsCalibrate());
        Intrinsics.checkNotNullExpressionValue(calibrateCommand, "CommandManager.fcCommand…librate(FCInsCalibrate())");
        FCInsCalibrate calibrate = (FCInsCalibrate) currentSession.newRequest(calibrateCommand).target(currentPoint).execute().getResultOrNull();
        // A missing reply is treated as result 0, so polling still starts.
        if ((calibrate != null ? calibrate.result : 0) == 1) {
            throw new RuntimeException("calibration fail");
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean done = false;
        // Polls the status until it reports 3 or 4, two minutes pass or the retries run out.
        while (!done && this.retries > 0) {
            try {
                Command<FCInsCalibrateStatus> statusCommand = CommandManager.instance.getFcCommand().getInsCalibrateStatus(new FCInsCalibrateStatus());
                Intrinsics.checkNotNullExpressionValue(statusCommand, "CommandManager.fcCommand…s(FCInsCalibrateStatus())");
                FCInsCalibrateStatus status = (FCInsCalibrateStatus) currentSession.newRequest(statusCommand).target(currentPoint).execute().getResultOrNull();
                new StringBuilder().append("get fc ins calibration status, status=").append(status != null ? Integer.valueOf(status.result) : null).toString();
                // A null status is never final; it falls through to the elapsed-time check.
                done = status != null && status.result == 3 || status != null && status.result == 4;
                if (done) {
                    return Integer.valueOf(status.result);
                }
                // The elapsed-time check runs only after a poll that did not throw, so a steady
                // stream of failing polls ends by the retry count instead.
                if (System.currentTimeMillis() - currentTimeMillis > 120000) {
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.retries--;
            }
            // The 300 ms pause also follows failed polls, so six failures take at least 1.8 s
            // before -2 is returned.
            Thread.sleep(300);
        }
        return -2;
    }
}
