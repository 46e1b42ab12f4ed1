/*
 * Orders DeviceEvent2 items by the hash code of their source; elements of any other type cause a
 * ClassCastException.
 */
package app.operation.fragment;

import app.device.monitor.DeviceEvent2;

import java.util.Comparator;

public final class HashCodeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DeviceEvent2) t).getSource().hashCode(), ((DeviceEvent2) t2).getSource().hashCode());
    }
}
