/*
 * Bridges an integer seek bar position and a typed value: subclasses supply max, stored value and
 * both conversions. formatValue uses the optional formatter or String.valueOf, and
 * notifyValueChanged reports progress and value to dataSource when set.
 */
package app.spray.calibration;

import callback.ui.ItemCallback;

public abstract class SeekBarAdapter<T> {
	public ItemCallback<T> dataSource;
	public ValueFormatter<T> formatter;

	public void notifyValueChanged() {
		if (dataSource != null) {
			dataSource.onItem(getProgress(), getValue());
		}
	}

	public String formatValue() {
		if (formatter != null) {
			return formatter.format(getProgress(), getValue());
		} else {
			return String.valueOf(getValue());
		}
	}

	public abstract int getMax();

	public abstract T getValue();
	public abstract void setValue(final T value);

	public abstract T progressToValue(final int progress);
	public abstract int valueToProgress(final T value);

	public int getProgress() {
		return valueToProgress(getValue());
	}

	/**
	 * Only the converted value is stored, so a later getProgress returns
	 * valueToProgress(progressToValue(p)), which equals p only if the conversions round-trip.
	 */
	public void setProgress(final int progress) {
		this.setValue(progressToValue(progress));
	}

	public interface ValueFormatter<T> {
		String format(final int progress, final T value);
	}
}
