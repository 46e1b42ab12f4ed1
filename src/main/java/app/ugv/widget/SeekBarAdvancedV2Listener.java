/*
 * Relays SeekBar events to a SeekBarAdvancedViewV2 and its optional SeekBarListenerV2, using the
 * mapping value = progress * step + minValue. Live changes go to onValueCommitted and the value on
 * release goes to onValueChanged. Pressing fills tvMin and tvMax from formatValue and shows the
 * range, and releasing hides it, so the range is visible only while the thumb is held.
 */
package app.ugv.widget;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarAdvancedV2Listener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarAdvancedViewV2 seekBarView;

    public SeekBarAdvancedV2Listener(SeekBarAdvancedViewV2 v) {
        seekBarView = v;
    }

    /**
     * Runs for every change, whether from the user or from code, and passes each intermediate
     * value to onValueCommitted. updateTopText runs even when no listener is set.
     */
    public @Override void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedViewV2 view = seekBarView;
        SeekBarAdvancedViewV2.SeekBarListenerV2 listener = view.listener;
        if (listener != null) {
            double localProgress = (double) progress;
            double minValue = view.minValue;
            double step = view.step;
            Double.isNaN(localProgress);
            Double.isNaN(localProgress);
            Double.isNaN(localProgress);
            Double.isNaN(localProgress);
            // For example, minValue 0 and step 5 turn progress 3 into 15.0.
            listener.onValueCommitted(localProgress * step + minValue);
        }
        seekBarView.updateTopText();
    }

    public @Override void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SeekBarAdvancedViewV2 v = seekBarView;
        SeekBarAdvancedViewV2.SeekBarListenerV2 listener = v.listener;
        // Without a listener the labels keep their previous text, but the range is still shown
        // below.
        if (listener != null) {
            TextView minText = v.tvMin;
            // throwUninitializedPropertyAccessException always throws, so setText is never reached
            // when tvMin, or tvMax further down, is unset.
            if (minText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMin");
            }

            Intrinsics.checkNotNull(listener);
            minText.setText(listener.formatValue(seekBarView.minValue));
            v = seekBarView;
            TextView maxText = v.tvMax;
            if (maxText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMax");
            }

            SeekBarAdvancedViewV2.SeekBarListenerV2 maxListener = v.listener;
            Intrinsics.checkNotNull(maxListener);

            maxText.setText(maxListener.formatValue(seekBarView.maxValue));
        }
        seekBarView.setShowRange(true);
    }

    public @Override void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Hiding the range comes first and happens even when no listener is set.
        seekBarView.setShowRange(false);
        SeekBarAdvancedViewV2 v = seekBarView;
        SeekBarAdvancedViewV2.SeekBarListenerV2 listener = v.listener;
        if (listener != null) {
            SeekBar slider = v.seekBar;
            // An unset seekBar throws here instead of reporting a value.
            if (slider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            }

            // The released value uses the slider's own progress with the same mapping as
            // onProgressChanged; with the values above, progress 3 gives 15.0.
            double value = (double) slider.getProgress();
            double minValue = v.minValue;
            double step = v.step;
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            Double.isNaN(value);
            listener.onValueChanged(value * step + minValue);
        }
    }
}
