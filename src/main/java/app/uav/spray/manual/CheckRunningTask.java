/*
 * Runs a background check before manual spraying. It stops if the device reports a task in
 * progress. Otherwise it sends a spray-enable command with argument 0 to the UAV's current point
 * through the current session, then waits for the Boolean reply and returns it as the task result.
 * Errors are only printed.
 */
package app.uav.spray.manual;

import app.protocol.fc.Command;
import app.session.spray.v5.SprayControl;
import app.session.core.Addressable;
import app.session.core.Outcome;
import app.session.core.Request;
import app.session.core.Session;
import uav.session.helper.SessionHelper;
import app.geo.coordinates.task.ResultTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualTimeCheckFragment;

public final class CheckRunningTask extends ResultTask {
    public final SprayManualTimeCheckFragment fragment;

    public CheckRunningTask(SprayManualTimeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public Object fetchData() {
        Session currentSession = SessionHelper.currentSession();
        Addressable currentPoint = this.fragment.getUav().getCurrentPoint();
        // status 2 means a task is already running on the device
        if (this.fragment.getUav().getDeviceTaskStatus().getStatus() == 2) {
            // Throwing here stops fetchData before any command is built or sent.
            throw new RuntimeException("running");
        }
        SprayControl sprayControl = CommandManager.INSTANCE.getSprayV5Command();
        // Stays false, and is returned as false, when there is no session, request, target or
        // outcome, or when the reply is null.
        boolean result = false;
        Command<Boolean> command = sprayControl.setSprayEnabled(0);
        if (currentSession != null) {
            Request request = currentSession.newRequest(command);
            if (request != null) {
                Request target = request.setTarget(currentPoint);
                if (target != null) {
                    Outcome outcome = target.getOutcome();
                    if (outcome != null) {
                        Boolean value = (Boolean) outcome.await();
                        if (value != null) {
                            result = value;
                        }
                    }
                }
            }
        }
        return result;
    }
}
