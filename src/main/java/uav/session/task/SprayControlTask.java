/*
 * Runs a timed spray test through the current session. It sends control data that sets all four
 * pumps to pumpRate with atomizer level 0, then calls setSprayEnabled(1), waits, and calls
 * setSprayEnabled(0). Each of the three requests is retried 5 times. The result is whether the
 * final request succeeded. A missing session, UAV or current point returns false without sending
 * anything, and a failed first or second request throws FailureException.
 */
package uav.session.task;

import app.geo.coordinates.task.ResultTask;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode1ControlData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;

import kotlin.jvm.internal.Intrinsics;
import uav.session.helper.SessionHelper;

public final class SprayControlTask extends ResultTask {
    /**
     * Public and not set by any constructor; while it is null, fetchData returns false.
     */
    public Uav uav;
    public long sprayDelayMillis = 6000;
    /**
     * The same rate is written to every pump slot.
     */
    public int pumpRate = 600;

    // Runs the pumps in manual mode for sprayDelayMillis, then stops them.
    @Override // app.geo.coordinates.task.ResultTask
    public Object fetchData() throws FailureException, InterruptedException {
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        Session currentSession = SessionHelper.currentSession();
        if (currentSession != null) {
            Uav uav = this.uav;
            if (uav != null) {
                Addressable currentPoint = uav.getCurrentPoint();
                if (currentPoint == null) {
                    return false;
                }
                SprayMode1ControlData sprayMode1ControlData = new SprayMode1ControlData();
                // Slots 0 to 3 are filled, so PumpRate and AtomizerSpeedLevel must hold at least
                // four entries.
                for (int i = 0; i <= 3; i++) {
                    sprayMode1ControlData.PumpRate[i] = this.pumpRate;
                    sprayMode1ControlData.AtomizerSpeedLevel[i] = 0;
                }
                Command<Boolean> controlDataCommand = CommandManager.instance.getSprayV5Command().applySprayControl(1, sprayMode1ControlData);
                Intrinsics.checkNotNullExpressionValue(controlDataCommand, "CommandManager.sprayV5Co…Mode.MODE1_MANUAL, mode1)");
                Boolean controlDataResult = currentSession.newRequest(controlDataCommand).target(currentPoint).retry(5).execute().getResultOrNull();
                // A null reply counts as failure, the same as false, and stops the task before
                // spraying is enabled.
                if (controlDataResult != null ? !controlDataResult.booleanValue() : true) {
                    throw new FailureException("Failed to set spray control data", 0, 2, null);
                } else {
                    Command<Boolean> manualModeCommand = CommandManager.instance.getSprayV5Command().setSprayEnabled(1);
                    Intrinsics.checkNotNullExpressionValue(manualModeCommand, "CommandManager.sprayV5Co…ySystemMode.MODE1_MANUAL)");
                    Boolean manualModeResult = currentSession.newRequest(manualModeCommand).target(currentPoint).retry(5).execute().getResultOrNull();
                    // This failure throws before the wait, so no setSprayEnabled(0) request
                    // follows.
                    if (manualModeResult != null ? !manualModeResult.booleanValue() : true) {
                        throw new FailureException("Failed to set spray control", 0, 2, null);
                    } else {
                        // An interrupt here is held until the stop command below is sent, then
                        // rethrown as InterruptedException.
                        InterruptedException interrupted = null;
                        try {
                            Thread.sleep(this.sprayDelayMillis);
                        } catch (InterruptedException e) {
                            interrupted = e;
                        }
                        Command<Boolean> stopCommand = CommandManager.instance.getSprayV5Command().setSprayEnabled(0);
                        Intrinsics.checkNotNullExpressionValue(stopCommand, "CommandManager.sprayV5Co…ant.SpraySystemMode.STOP)");
                        // The stop request is sent even after an interrupt; its result is returned
                        // only when no interrupt occurred.
                        Boolean stopResult = currentSession.newRequest(stopCommand).target(currentPoint).retry(5).execute().getResultOrNull();
                        if (interrupted != null) {
                            throw interrupted;
                        }
                        // A null stop reply gives false.
                        return stopResult != null ? stopResult.booleanValue() : false;
                    }
                }
            }
        }
        return false;
    }
}
