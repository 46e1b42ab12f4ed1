/*
 * Lets the user drag anywhere on the dialog's root view to move the seek bar. Down records the
 * touch x and the bar's progress; move and up set progress to the start value plus the horizontal
 * distance scaled so that 600 px spans the full max, and up also calls notifyValueChanged. A
 * changed progress fires SeekBarChangeListener, which stores the value in the adapter.
 */
package app.spray.calibration;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.uav.resource.ResourceIds;

public final class SeekBarTouchListener implements View.OnTouchListener {
	public float startX;
	public int startProgress;

	public final AdjustDialogFragment owner;

	public SeekBarTouchListener(final AdjustDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				final float y = event.getY();
				startProgress = ((AppCompatSeekBar) owner.findCachedView(ResourceIds.seekbar_advanced_seekbar)).getProgress();

				return true;
			case MotionEvent.ACTION_MOVE:
				final float eventX = event.getX();
				final float eventY = event.getY();
				// a horizontal drag of 600 px spans the whole seek bar range
				int progress = (int) ((double) (eventX - startX) / 600.0 * ((AppCompatSeekBar) owner.findCachedView(ResourceIds.seekbar_advanced_seekbar)).getMax() + startProgress);
				((AppCompatSeekBar) owner.findCachedView(ResourceIds.seekbar_advanced_seekbar)).setProgress(progress);
				return true;
			case MotionEvent.ACTION_UP:
				final float x = event.getX();
				final float v = event.getY();
				// Example: max 100, start 20, a 150 px drag right gives 150/600*100+20 = 45; a 300
				// px drag left gives -30, which setProgress clamps to 0.
				progress = (int) ((double) (x - startX) / 600.0 * ((AppCompatSeekBar) owner.findCachedView(ResourceIds.seekbar_advanced_seekbar)).getMax() + startProgress);
				((AppCompatSeekBar) owner.findCachedView(ResourceIds.seekbar_advanced_seekbar)).setProgress(progress);

				owner.adapter.notifyValueChanged();

				return true;
			default:
				return false;
		}
	}
}
