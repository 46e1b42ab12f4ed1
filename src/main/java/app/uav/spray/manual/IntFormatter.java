/*
 * Shows a slider value as its integer text; the shared INSTANCE suits any slider whose positions
 * are the values themselves.
 */
package app.uav.spray.manual;

import app.spray.calibration.SeekBarAdapter;

public final class IntFormatter<T> implements SeekBarAdapter.ValueFormatter {
    public static final IntFormatter INSTANCE = new IntFormatter();

    @Override
    public String format(int index, Object obj) {
        return String.valueOf(((Integer) obj).intValue());
    }
}
