/*
 * Connects SeekBar callbacks to SeekBarAdvancedView's ValueListener, turning integer progress into
 * the value min + progress × step. While dragging, each progress change goes to onValueConfirmed
 * and the top text is refreshed. Touch start fills the min and max labels through the listener and
 * shows the range. Release hides the range and sends the final value to onValueChanged.
 * AtomizerSpeedListener and SpraySpanListener ignore onValueConfirmed and save in onValueChanged,
 * so with them only the release stores a value.
 */
package app.rc.detail.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarAdvancedView view;

    public SeekBarChangeHandler(SeekBarAdvancedView seekBarAdvancedView) {
        this.view = seekBarAdvancedView;
    }

    /**
     * The fromUser flag z is not checked, so progress set from code also reaches onValueConfirmed.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedView seekBarAdvancedView = this.view;
        SeekBarAdvancedView.ValueListener valueListener2 = seekBarAdvancedView.listener;
        if (valueListener2 != null) {
            double d = seekBarAdvancedView.min;
            double d2 = (double) i;
            double d3 = seekBarAdvancedView.step;
            Double.isNaN(d2);
            Double.isNaN(d2);
            Double.isNaN(d2);
            Double.isNaN(d2);
            // With min 0.5, step 0.5 and progress 3, the listener receives 3 × 0.5 + 0.5 = 2.0.
            valueListener2.onValueConfirmed((d2 * d3) + d);
        }
        seekBarAdvancedView.refreshTopText();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedView seekBarAdvancedView = this.view;
        SeekBarAdvancedView.ValueListener valueListener2 = seekBarAdvancedView.listener;
        if (valueListener2 != null) {
            TextView textView = seekBarAdvancedView.tvMin;
            // The labels are filled only when a listener exists. If there is a listener but tvMin
            // or tvMax is unset, the call throws UninitializedPropertyAccessException.
            if (textView != null) {
                textView.setText(valueListener2.formatValue(seekBarAdvancedView.min));
                SeekBarAdvancedView seekBarAdvancedView2 = this.view;
                TextView textView2 = seekBarAdvancedView2.tvMax;
                SeekBarAdvancedView.ValueListener valueListener3 = seekBarAdvancedView2.listener;
                if (textView2 != null) {
                    textView2.setText(valueListener3.formatValue(seekBarAdvancedView2.max));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvMin");
                throw null;
            }
        }
        this.view.setShowRange(true);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // The range is hidden first, then the final position is reported with the same formula. If
        // a listener exists but seekBar is unset, the call throws.
        this.view.setShowRange(false);
        SeekBarAdvancedView seekBarAdvancedView = this.view;
        SeekBarAdvancedView.ValueListener valueListener2 = seekBarAdvancedView.listener;
        if (valueListener2 != null) {
            SeekBar seekBar2 = seekBarAdvancedView.seekBar;
            if (seekBar2 != null) {
                int progress = seekBar2.getProgress();
                double d = seekBarAdvancedView.min;
                double d2 = (double) progress;
                double d3 = seekBarAdvancedView.step;
                Double.isNaN(d2);
                Double.isNaN(d2);
                Double.isNaN(d2);
                Double.isNaN(d2);
                valueListener2.onValueChanged((d2 * d3) + d);
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
    }
}
