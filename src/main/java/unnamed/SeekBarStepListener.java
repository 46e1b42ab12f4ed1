/*
 * Moves the adjust dialog's advanced seek bar by one unit per click, up for direction 0 and down
 * for direction 1, and copies the result into the AdjustDialogFragment's adapter. The bar is
 * looked up through findCachedView on each access. The adapter is updated and notified only when
 * the progress actually changed, so a click at either end of the range does nothing more.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.uav.resource.ResourceIds;
import app.spray.calibration.AdjustDialogFragment;
import app.spray.calibration.SeekBarAdapter;

public final class SeekBarStepListener implements View.OnClickListener {
    /**
     * 0 steps by +1 and 1 steps by -1. Host must be an AdjustDialogFragment.
     */
    public final int direction;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.direction;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            SeekBar seekBar = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
            // Progress is saved before the step so a change can be detected. incrementProgressBy
            // clamps to the bar's range, so at 0 a -1 leaves progress at 0 and the adapter is not
            // touched.
            int progress = seekBar.getProgress();
            ((AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar)).incrementProgressBy(-1);
            SeekBar seekBar2 = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
            if (seekBar2.getProgress() != progress) {
                SeekBarAdapter seekBarAdapter = ((AdjustDialogFragment) this.host).adapter;
                SeekBar seekBar3 = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
                // The adapter stores the new progress before notifyValueChanged, so anything
                // notified sees the updated value.
                seekBarAdapter.setProgress(seekBar3.getProgress());
                SeekBarAdapter seekBarAdapter2 = ((AdjustDialogFragment) this.host).adapter;
                seekBarAdapter2.notifyValueChanged();
            }
        } else {
            SeekBar seekBar4 = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
            // Same steps as the decrement branch. Example: with max 100, progress 100 stays 100,
            // so the comparison below is false and nothing is notified.
            int progress2 = seekBar4.getProgress();
            ((AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar)).incrementProgressBy(1);
            SeekBar seekBar5 = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
            if (seekBar5.getProgress() != progress2) {
                SeekBarAdapter seekBarAdapter3 = ((AdjustDialogFragment) this.host).adapter;
                SeekBar seekBar6 = (AppCompatSeekBar) ((AdjustDialogFragment) this.host).findCachedView(ResourceIds.seekbar_advanced_seekbar);
                seekBarAdapter3.setProgress(seekBar6.getProgress());
                SeekBarAdapter seekBarAdapter4 = ((AdjustDialogFragment) this.host).adapter;
                seekBarAdapter4.notifyValueChanged();
            }
        }
    }

    public SeekBarStepListener(int direction, Object host) {
        this.direction = direction;
        this.host = host;
    }
}
