/*
 * Click handler for the error screen's action button; it passes 5001 to the fragment's
 * notifyValue.
 */
package app.spray.calibration;

import android.view.View;

public final class ErrorDismissListener implements View.OnClickListener {
    public final SprayCalibrationFragment fragment;

    public ErrorDismissListener(SprayCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.notifyValue(5001);
    }
}
