/*
 * Failure callback of the calibration task. It prints the throwable's stack trace, then hands the
 * throwable and this callback to StartCalibrationErrorAction through the fragment's runWhenAlive.
 */
package app.spray.calibration;

import app.geo.coordinates.task.BaseTask;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.StartCalibrationErrorAction;

public final class StepErrorCallback<T> implements BaseTask.Callback {
    public final SprayCalibrationFragment fragment;

    public StepErrorCallback(SprayCalibrationFragment sprayCalibrationFragment) {
        this.fragment = sprayCalibrationFragment;
    }

    @Override
    public void onResult(Object throwable) {
        final Throwable th = (Throwable) throwable;
        th.printStackTrace();
        this.fragment.runWhenAlive(new StartCalibrationErrorAction(this, th));
    }
}
