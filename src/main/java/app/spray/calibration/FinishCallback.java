/*
 * Success handler for a spray check. With finishOnSuccess false it calls notifyReset; with true,
 * as the cancel listener creates it, it does nothing.
 */
package app.spray.calibration;

import app.ui.timer.task.ResourceTask;

public final class FinishCallback implements ResourceTask.ResultCallback {
    public final SprayCalibrationFragment fragment;
    public final boolean finishOnSuccess;

    public FinishCallback(SprayCalibrationFragment fragment, boolean finishOnSuccess) {
        this.fragment = fragment;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onResult(Object result) {
        if (!this.finishOnSuccess) {
            this.fragment.notifyReset();
        }
    }
}
