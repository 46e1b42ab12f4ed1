/*
 * Mutable calibration settings; selectedRpm starts at -1, targetRpm at 8000.
 */
package app.ugv.spray.calibration;

import app.talvevex.RugvDevice;

public final class CalibrationContext {
	public int channel;
	public RugvDevice calibrationDevice;
	public int selectedRpm = -1;
	public int targetRpm = 8000;
}
