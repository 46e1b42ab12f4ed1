/*
 * Turns a seek bar value into its whole-number text, dropping any fraction: 42.7 becomes "42".
 */
package app.uav.spread.ui;

import app.chart.animation.SeekBarAdapter;

public final class FanValueFormatter implements SeekBarAdapter.LabelFormatter {
	@Override
	public String format(SeekBarAdapter adapter, int rank, Object value) {
		Number number = (Number) value;
		int fanRpm = number.intValue();
		return String.valueOf(fanRpm);
	}
}
