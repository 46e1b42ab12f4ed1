/*
 * Labels a slider position with the integer stored at that index of the list, so index 2 of [100,
 * 200, 300] shows "300".
 */
package app.uav.spray.manual;

import java.util.ArrayList;

import app.spray.calibration.SeekBarAdapter;

public final class IntListFormatter<T> implements SeekBarAdapter.ValueFormatter {
    public final ArrayList list;

    public IntListFormatter(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public String format(int index, Object obj) {
        return String.valueOf(((Number) this.list.get(((Integer) obj).intValue())).intValue());
    }
}
