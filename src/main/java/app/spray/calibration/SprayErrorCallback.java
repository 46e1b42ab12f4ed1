/*
 * Error callback that prints the stack trace of the Throwable it receives and ignores null.
 */
package app.spray.calibration;

import app.ui.timer.task.ResourceTask;

public final class SprayErrorCallback implements ResourceTask.ResultCallback {

    @Override
    public void onResult(Object o) {
        Throwable error = (Throwable) o;
        if (error != null) {
            error.printStackTrace();
        }
    }
}
