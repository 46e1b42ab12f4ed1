package app.spray.calibration;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayCalibrationFragmentV2019;

/**
 * Ignores the value: every change makes the same dismiss() call on the fragment.
 */
public final class CalibrationRetryListener implements StepDialogFragment.IntValueListener {
    public final SprayCalibrationFragmentV2019 fragment;

    public CalibrationRetryListener(SprayCalibrationFragmentV2019 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        this.fragment.dismiss();
    }
}
