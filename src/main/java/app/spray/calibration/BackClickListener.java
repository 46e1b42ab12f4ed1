/*
 * Click handler that passes 5001 to the owning SprayInspectionFragment2's notifyValue and does
 * nothing else.
 */
package app.spray.calibration;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
	public final SprayInspectionFragment2 owner;

	public BackClickListener(final SprayInspectionFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		owner.notifyValue(5001);
	}
}
