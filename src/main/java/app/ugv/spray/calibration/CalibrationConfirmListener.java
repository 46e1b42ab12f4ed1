/*
 * Confirm-click handler for the third calibration step: it reads the fragment's calibration
 * context, starts calibration with it, and only then dismisses the dialog.
 */
package app.ugv.spray.calibration;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrationConfirmListener implements View.OnClickListener {
    public final CannonCalibrationStep3Fragment fragment;

    public CalibrationConfirmListener(CannonCalibrationStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CannonCalibrationStep3Fragment fragment = this.fragment;
        CalibrationContext calibrationContext = fragment.calibrationContext;
        // An unassigned context throws UninitializedPropertyAccessException before anything runs,
        // so calibration never starts and the dialog stays open.
        if (calibrationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calibrationContext");
            throw null;
        }
        fragment.startCalibration(calibrationContext);
        this.fragment.dismissDialog();
    }
}
