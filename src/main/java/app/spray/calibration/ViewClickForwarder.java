/*
 * On each click, calls onDone on the owner's presenter as it is at click time, and does nothing
 * while presenter is null.
 */
package app.spray.calibration;

import android.view.View;

import callback.ui.Callback;

public final class ViewClickForwarder implements View.OnClickListener {

    public final SprayCalibrationResultFragment owner;

    public ViewClickForwarder(SprayCalibrationResultFragment callback) {
        owner = callback;
    }

    @Override
    public final void onClick(View it) {
        Callback callback = this.owner.presenter;
        if (callback != null) {
            callback.onDone();
        }
    }
}
