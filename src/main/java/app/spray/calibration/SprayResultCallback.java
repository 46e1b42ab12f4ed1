package app.spray.calibration;

import app.ui.timer.task.ResourceTask;

/**
 * Success handler for the stop task. The stop result is ignored.
 */
public final class SprayResultCallback implements ResourceTask.ResultCallback {

    @Override
    public void onResult(Object result) {
        // nothing to do once the spray system has stopped
    }
}
