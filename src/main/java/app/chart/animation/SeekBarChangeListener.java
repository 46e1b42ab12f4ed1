/*
 * Relays touch events from a platform SeekBar to the XASeekBar wrapper that owns it. While the
 * thumb moves, user-driven changes go to notifyProgress. On touch start the min and max labels are
 * filled from the wrapper's adapter and formatter and shown. On touch stop they are hidden, the
 * bar's final progress is written into the adapter, and the adapter's listener, if any, gets the
 * selected value.
 */
package app.chart.animation;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.base.widget.XASeekBar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final XASeekBar seekBar;

    public SeekBarChangeListener(XASeekBar seekbar) {
        this.seekBar = seekbar;
    }

    @Override
    public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags are forwarded; programmatic setProgress calls also reach this callback
        // but are ignored here.
        if (fromUser) {
            XASeekBar seekBar1 = this.seekBar;
            int DEFAULT_PROGRESS =seekBar1.DEFAULT_PROGRESS;
            seekBar1.notifyProgress(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        TextView tvMin = this.seekBar.tvMin;
        if (tvMin == null) {
            // A null tvMin or mAdapter makes the Kotlin helper throw
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("tvMin");
            throw null;
        } else {
            SeekBarAdapter adapter = this.seekBar.mAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            } else {
                int progress = adapter.getProgress2();
                Object minValue = adapter.getMin();
                // The formatter receives the adapter's current progress together with the minimum
                // value, not a progress matching that value.
                String text = adapter.formatter.format(adapter, progress, minValue);
                tvMin.setText(text);

                TextView tvMax = this.seekBar.tvMax;
                if (tvMax == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                    throw null;
                } else {
                    SeekBarAdapter adapter1 = this.seekBar.mAdapter;
                    if (adapter1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    } else {
                        int progress1 = adapter1.getProgress2();
                        Object maxValue = adapter1.getMax();
                        String text1 = adapter1.formatter.format(adapter1, progress1, maxValue);
                        tvMax.setText(text1);

                        // The range labels are made visible only once both texts are filled;
                        // onStopTrackingTouch hides them again.
                        this.seekBar.setRangeTextVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        XASeekBar seekBar1 = this.seekBar;
        int DEFAULT_PROGRESSX = seekBar1.DEFAULT_PROGRESS;

        seekBar1.setRangeTextVisible(false);

        SeekBarAdapter adapter = this.seekBar.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        } else {
            SeekBar seekBarView = this.seekBar.seekbar;
            if (seekBarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekbar");
                throw null;
            } else {
                int progress = seekBarView.getProgress();
                // The adapter may clamp this raw value, as ListSeekBarAdapter does, so the
                // listener below is given the adapter's own progress and current value rather than
                // the bar's number.
                adapter.setProgress(progress);

                SeekBarAdapter adapter1 = this.seekBar.mAdapter;
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                SeekBarAdapter.ValueListener listener = adapter1.listener;
                // The listener is optional; with none set, the selection is only stored in the
                // adapter.
                if (listener != null) {
                    Intrinsics.checkNotNull(listener);
                    listener.onValueSelected(adapter1, adapter1.getProgress2(), adapter1.getCurrent());
                }

            }
        }

    }
}
