/*
 * Turns a seek bar value into its whole-number text, dropping any fraction: 12.9 becomes "12".
 */
package app.uav.spread.ui;

import app.chart.animation.SeekBarAdapter;

public final class MotorValueFormatter implements SeekBarAdapter.LabelFormatter {
	@Override
	public String format(SeekBarAdapter adapter, int rank, Object value) {
		Number number = (Number) value;
		int flow = (number).intValue();
		return String.valueOf(flow);
	}
}
