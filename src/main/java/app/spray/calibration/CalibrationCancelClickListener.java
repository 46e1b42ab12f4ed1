/*
 * Handles the calibration step's cancel button. It stops both of the fragment's tasks and starts a
 * spray check that sends setSprayEnabled(0). It then passes 5001 to notifyValue straight away,
 * without waiting for the check's result.
 */
package app.spray.calibration;

import android.view.View;

import app.ui.timer.task.ResourceTask;
import app.uav.spray.manual.ManualPumpConfig;
import app.geo.coordinates.task.BaseTask;

public final class CalibrationCancelClickListener implements View.OnClickListener {
    public final SprayCalibrationFragment fragment;

    public CalibrationCancelClickListener(SprayCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The context is read first, so when it is missing this throws before any task is
        // cancelled.
        ManualPumpConfig context = this.fragment.calibrationContext;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("calibrationContext");
            throw null;
        }
        ResourceTask<Boolean> resourceTask = this.fragment.pendingCheck;
        if (resourceTask != null) {
            resourceTask.cancel();
        }
        BaseTask<ManualPumpConfig, ManualPumpConfig> baseTask = this.fragment.calibrationTask;
        if (baseTask != null) {
            baseTask.cancel();
        }
        ResourceTask<Boolean> sprayCheckTask = new SprayCalibrationFragment.SprayCheckTask(context);
        sprayCheckTask.setOnSuccess(new FinishCallback(this.fragment, true));
        sprayCheckTask.setOnError(new ErrorCallback(this.fragment));
        // Stored before execute so that a later cancel click or onStart can cancel this check.
        this.fragment.pendingCheck = sprayCheckTask;
        sprayCheckTask.execute();
        this.fragment.notifyValue(5001);
    }
}
