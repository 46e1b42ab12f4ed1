/*
 * Connects a SeekBar to a SeekBarAdvancedViewBak and turns the bar's integer progress into a value
 * computed as min + progress * step. Every progress change goes to the view's listener as a
 * confirmed value, whether or not the user made it, and the top text is then refreshed. A touch
 * start fills and shows the min and max labels. A touch stop hides them and reports the final
 * value as changed.
 */
package app.uav.maskview;

import android.widget.SeekBar;

import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedViewBak;

import org.jetbrains.annotations.NotNull;

public final class AdvancedSeekBakListener implements SeekBar.OnSeekBarChangeListener {

    @NotNull
    public final SeekBarAdvancedViewBak advancedView;

    @Override
    public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
        if (advancedView.listener != null) {
            // For example, min 10, step 5 and progress 3 give 10 + 3 * 5 = 25.
            advancedView.listener.onValueConfirmed(advancedView.min + progress * advancedView.step);
        }
        advancedView.refreshTopText();
    }

    @Override
    public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
        if (advancedView.listener != null) {
            advancedView.tvMin.setText(advancedView.listener.formatValue(advancedView.min));
            advancedView.tvMax.setText(advancedView.listener.formatValue(advancedView.max));
        }
        advancedView.setShowRange(true);
    }

    @Override
    public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
        advancedView.setShowRange(false);
        if (advancedView.listener != null) {
            advancedView.listener.onValueChanged(
                    advancedView.min + advancedView.seekBar.getProgress() * advancedView.step);
        }
    }

    public AdvancedSeekBakListener(SeekBarAdvancedViewBak advancedView) {
        this.advancedView = advancedView;
    }
}
