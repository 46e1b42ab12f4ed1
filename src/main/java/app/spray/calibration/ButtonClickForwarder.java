/*
 * Passes each click on to the fragment's clickListener, read at click time so a listener set after
 * construction still gets it; while it is null the click is dropped.
 */
package app.spray.calibration;

import android.view.View;

public final class ButtonClickForwarder implements View.OnClickListener {
    public final SprayCalibrationFailedFragment fragment;

    public ButtonClickForwarder(SprayCalibrationFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        View.OnClickListener onClickListener = this.fragment.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(it);
        }
    }
}
