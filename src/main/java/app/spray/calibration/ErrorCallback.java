/*
 * Handles a failed spray check: the error object is ignored and the fragment's notifyStatus is
 * called.
 */
package app.spray.calibration;

import app.ui.timer.task.ResourceTask;

public final class ErrorCallback implements ResourceTask.ResultCallback {
    public final SprayCalibrationFragment fragment;

    public ErrorCallback(SprayCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object error) {
        this.fragment.notifyStatus();
    }
}
