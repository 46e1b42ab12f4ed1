/*
 * Click handler that only calls notifyValue(5001); unlike the fragment's own cancel button, it
 * sends no stop command.
 */
package app.spray.calibration;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
	public final SprayInspectionFragment2 owner;

	public CancelClickListener(final SprayInspectionFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		owner.notifyValue(5001);
	}
}
