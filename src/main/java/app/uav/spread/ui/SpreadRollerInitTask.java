/*
 * Background task that starts roller initialisation by selecting spread channel 3, then polls the
 * roller calibration status every 500 ms. Each poll publishes the reused GranuleState, holding the
 * status and elapsed milliseconds, on progressSubject. After the loop it makes one attempt to
 * refresh the UAV's spread data from the version-2 spread status, then returns the last roller
 * status as an Integer.
 */
package app.uav.spread.ui;

import app.session.core.Addressable;
import app.session.core.Session;
import uav.session.helper.SessionHelper;
import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadRoller;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadStatusResultV2;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadRollerInitTask extends BaseTask {

    public final SpreadCommandOperation operation;

    public SpreadRollerInitTask(SpreadCommandOperation spreadCommandOperation) {
        this.operation = spreadCommandOperation;
    }

    @Override
    public Object computeResult() throws InterruptedException {
        Session currentSession = SessionHelper.INSTANCE.currentSession();
        // With no active session, the task fails with a NullPointerException carrying this fixed
        // message.
        Objects.requireNonNull(currentSession, "通信异常");
        Session session = currentSession;
        Addressable address = this.operation.uav.getCurrentPoint();
        SpreadCommandOperation.GranuleState granuleState = this.operation.new GranuleState();
        session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(3)).target(address).retry(5).timeout(300).execute();
        long currentTimeMillis = System.currentTimeMillis();
        // Poll while the roller initialisation is still in progress (status 1).
        do {
            // Unlike the mode-6 task, an interrupt here is not caught; InterruptedException ends
            // computeResult, so the status refresh below is skipped.
            Thread.sleep(500);
            try {
                SpreadRoller.CalibrationStatus calibrationStatus = (SpreadRoller.CalibrationStatus) session.newRequest(CommandManager.instance.getSpreadCommandV2().getRollerCalibrationStatus()).target(address).retry(1).timeout(300).execute().getResult();
                Intrinsics.checkNotNull(calibrationStatus);
                granuleState.index = calibrationStatus.getRollerInitStatus();
                granuleState.timeMillis = System.currentTimeMillis() - currentTimeMillis;
                calibrationStatus.getRollerInitStatus();
                this.progressSubject.onNext(granuleState);
            } catch (Exception e2) {
                e2.toString();
            }
            if (!isRunning()) {
                break;
            }
        } while (granuleState.index < 2 && granuleState.index > 0);
        try {
            // The status refresh uses retry(0), so it is a single attempt, and its failure does
            // not change the returned status.
            SpreadStatusResultV2 spreadStatusResultV2 = (SpreadStatusResultV2) session.newRequest(CommandManager.instance.getSpreadCommandV2().getSpreadStatusV2()).target(this.operation.uav.getCurrentPoint()).timeout(300).retry(0).execute().getResult();
            if (spreadStatusResultV2 != null) {
                this.operation.uav.spreadData.updateV2(spreadStatusResultV2);
            } else {
                // A null result is thrown and caught just below, so it is handled like a failed
                // request and spreadData is left unchanged.
                throw new NullPointerException();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return Integer.valueOf(granuleState.index);
    }
}
