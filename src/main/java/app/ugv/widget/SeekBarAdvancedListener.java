/*
 * Relays SeekBar events to a SeekBarAdvancedView and its optional listener. Progress maps to a
 * value as progress times step plus minValue. Every change is reported through onValueCommitted,
 * and the final value on release through onValueChanged. Touch start writes the formatted min and
 * max into tvMin and tvMax and shows the range; touch stop hides it.
 */
package app.ugv.widget;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarAdvancedListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final SeekBarAdvancedView seekBarView;

    public SeekBarAdvancedListener(SeekBarAdvancedView view) {
        seekBarView = view;
    }

    public @Override void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedView view = seekBarView;
        SeekBarAdvancedView.SeekBarListener listener = view.listener;
        if (listener != null) {
            // With minValue 10 and step 0.5, progress 4 reports 12.0; this also fires for changes
            // made from code, since fromUser is not checked.
            double value = (double) progress;
            double minValue = view.minValue;
            double step = view.step;
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            listener.onValueCommitted(value * step + minValue);
        }
        // Runs even when no listener is set, so the top text follows every progress change.
        view.updateTopText();
    }

    public @Override void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedView view = seekBarView;
        SeekBarAdvancedView.SeekBarListener listener = view.listener;
        // The range labels are refreshed only when a listener exists; setShowRange(true) below
        // runs either way and shows whatever text the labels already hold.
        if (listener != null) {
            TextView minText = view.tvMin;
            // The throw helper never returns, so setText below is never reached with a null label.
            if (minText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMin");
            }

            Intrinsics.checkNotNull(listener);
            minText.setText(listener.formatValue(seekBarView.minValue));
            view = seekBarView;
            TextView maxText = view.tvMax;
            if (maxText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMax");
            }

            SeekBarAdvancedView.SeekBarListener maxListener = view.listener;
            Intrinsics.checkNotNull(maxListener);

            maxText.setText(maxListener.formatValue(seekBarView.maxValue));
        }
        seekBarView.setShowRange(true);
    }

    public @Override void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // The range is hidden before onValueChanged runs, and it is hidden even when no listener
        // is set.
        seekBarView.setShowRange(false);
        SeekBarAdvancedView view = seekBarView;
        SeekBarAdvancedView.SeekBarListener listener = view.listener;
        if (listener != null) {
            SeekBar slider = view.seekBar;
            if (slider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            }

            // The value comes from the slider's current progress rather than from a callback
            // argument, using the same mapping as onProgressChanged.
            double value = (double) slider.getProgress();
            double minValue = view.minValue;
            double step = view.step;
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            listener.onValueChanged(value * step + minValue);
        }
    }
}
