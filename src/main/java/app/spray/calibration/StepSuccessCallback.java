/*
 * Success callback of the calibration task. It ignores the result argument and passes itself to
 * StartCalibrationSuccessAction through runWhenAlive. The action thereby reaches both the fragment
 * and the config that onStart gave to this callback and to the task.
 */
package app.spray.calibration;

import app.uav.spray.manual.ManualPumpConfig;
import app.geo.coordinates.task.BaseTask;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.StartCalibrationSuccessAction;

public final class StepSuccessCallback<T> implements BaseTask.Callback {
    public final SprayCalibrationFragment fragment;
    public final ManualPumpConfig calibrationContext;

    public StepSuccessCallback(SprayCalibrationFragment sprayCalibrationFragment, ManualPumpConfig calibrationContext) {
        this.fragment = sprayCalibrationFragment;
        this.calibrationContext = calibrationContext;
    }

    @Override
    public void onResult(Object manualPumpConfig) {
        this.fragment.runWhenAlive(new StartCalibrationSuccessAction(this));
    }
}
