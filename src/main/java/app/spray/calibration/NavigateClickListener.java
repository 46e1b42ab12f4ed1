/*
 * Click handler that only passes 5001 to notifyValue, the same call the cancel and error dismiss
 * handlers make.
 */
package app.spray.calibration;

import android.view.View;

public final class NavigateClickListener implements View.OnClickListener {
    public final SprayCalibrationFragment fragment;

    public NavigateClickListener(SprayCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.notifyValue(5001);
    }
}
