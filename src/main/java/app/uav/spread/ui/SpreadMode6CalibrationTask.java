/*
 * Background task that starts a spread calibration, then polls its status until it finishes or the
 * task stops. Firmware below version 2.2.0 is started with spread mode 6 control data followed by
 * enabling mode 6; newer versions select spread channel 2 instead. Every 500 ms it asks for the
 * calibration status and publishes one shared GranuleState, holding the status and the elapsed
 * milliseconds, on progressSubject. The last status is returned as an Integer.
 */
package app.uav.spread.ui;

import app.session.core.Addressable;
import app.session.core.Session;
import uav.session.helper.SessionHelper;
import app.geo.coordinates.task.BaseTask;
import app.info.version.Version;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadMode6ControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadMode6CalibrationTask extends BaseTask {

    public final SpreadCommandOperation operation;
    public final long version;
    public final int sprayMode;

    public SpreadMode6CalibrationTask(SpreadCommandOperation spreadCommandOperation, long j, int i) {
        this.operation = spreadCommandOperation;
        this.version = j;
        this.sprayMode = i;
    }

    @Override
    public Object computeResult() {
        Session currentSession = SessionHelper.INSTANCE.currentSession();
        // No active session fails the task with a NullPointerException carrying "Communication
        // Error".
        Objects.requireNonNull(currentSession, "Communication Error");
        Session session = currentSession;
        Addressable address = this.operation.uav.getCurrentPoint();
        // One GranuleState is reused for every poll, so each onNext delivers the same object with
        // updated fields.
        SpreadCommandOperation.GranuleState granuleState = this.operation.new GranuleState();
        // Versions before 2.2.0 start the calibration through spread mode 6.
        if (this.version < Version.parseToLong("2.2.0")) {
            session.newRequest(CommandManager.instance.getSpreadCommandV1().applySpreadControl(new SetSpreadControlData(6, new SpreadMode6ControlData(this.sprayMode)))).target(address).retry(5).timeout(300).execute();
            session.newRequest(CommandManager.instance.getSpreadCommandV1().setSpreadEnabled(6)).target(address).retry(5).timeout(300).execute();
        } else {
            session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(2)).target(address).retry(5).timeout(300).execute();
        }
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            try {
                // Sleeping before the first poll means the first status arrives about 500 ms after
                // the start command. An interrupt is only printed, and polling goes on.
                Thread.sleep(500);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                SpreadCalibrationV2.Status status = (SpreadCalibrationV2.Status) session.newRequest(CommandManager.instance.getSpreadCommandV2().getSpreadCalibrationStatus()).target(address).retry(1).timeout(300).execute().getResult();
                Intrinsics.checkNotNull(status);
                granuleState.index = status.getStatus();
                // Elapsed time is measured from just after the start request, not from task
                // creation.
                granuleState.timeMillis = System.currentTimeMillis() - currentTimeMillis;
                status.getStatus();
                this.progressSubject.onNext(granuleState);
            } catch (Exception e3) {
                // A failed or null status poll is swallowed. The state keeps its previous values,
                // and nothing is published for that round.
                e3.toString();
            }
            // Polling continues only while the task runs and the status is 0 or 1. For example, 1
            // keeps polling, 2 returns 2 and -1 returns -1. Stopping the task returns whatever
            // status was last stored.
            if (!isRunning() || granuleState.index < 0 || granuleState.index >= 2) {
                return Integer.valueOf(granuleState.index);
            }
        }
    }
}
