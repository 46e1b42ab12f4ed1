/*
 * Forwards a click on step two's next button to that fragment's notifyReset; the fragment is fixed
 * at construction.
 */
package app.spray.calibration;

import android.view.View;

public final class StepNextClickListener implements View.OnClickListener {
    public final SprayCalibrationStep2Fragment step;

    @Override
    public final void onClick(View view) {
        this.step.notifyReset();
    }

    public StepNextClickListener(SprayCalibrationStep2Fragment spraycalibrationstep2fragment) {
        this.step = spraycalibrationstep2fragment;
    }
}
