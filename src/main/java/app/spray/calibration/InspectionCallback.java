package app.spray.calibration;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayInspectionFragment;

/**
 * Ignores the value. Every change calls dismiss() on the inspection fragment.
 */
public final class InspectionCallback implements StepDialogFragment.IntValueListener {
    public final SprayInspectionFragment fragment;

    public InspectionCallback(SprayInspectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        this.fragment.dismiss();
    }
}
