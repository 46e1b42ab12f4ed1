/*
 * Close-button handler for the calibration result screen. It reads the fragment's closeCallback at
 * click time, so a callback set after view creation still applies, and it does nothing if none was
 * set.
 */
package app.ugv.spray.calibration;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultCloseListener implements View.OnClickListener {
    public final CalibrationResultFragment fragment;

    public ResultCloseListener(CalibrationResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> closeCallback = this.fragment.closeCallback;
        if (closeCallback != null) {
            Unit unit = closeCallback.invoke();
        }
    }
}
