/*
 * Keeps the dialog's adapter and value text in step with the seek bar. Every progress change,
 * including ones set by code, since fromUser is ignored, stores the converted value and refreshes
 * tv_height. Only the end of a user drag also calls notifyValueChanged, so the data source hears
 * once per gesture.
 */
package app.spray.calibration;

import android.widget.SeekBar;
import android.widget.TextView;

import app.uav.resource.ResourceIds;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	public final AdjustDialogFragment owner;

	public SeekBarChangeListener(final AdjustDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		if (owner.adapter == null) {
			throw new NullPointerException();
		} else {
			((SeekBarAdapter) owner.adapter).setValue(owner.adapter.progressToValue(progress));
			TextView heightTextView = ((TextView) owner.findCachedView(ResourceIds.tv_height));
			heightTextView.setText(owner.adapter.formatValue());
		}
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		if (owner.adapter == null) {
			throw new NullPointerException();
		} else {
			owner.adapter.setProgress(seekBar.getProgress());
			TextView heightTextView = ((TextView) owner.findCachedView(ResourceIds.tv_height));
			heightTextView.setText(owner.adapter.formatValue());
			owner.adapter.notifyValueChanged();
		}
	}

}
