/*
 * Orders Number elements by intValue, so 1.9 and 1.2 compare equal; other elements throw
 * ClassCastException.
 */
package app.mission.route.result;

import java.util.Comparator;

public final class NumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Number) a).intValue(),
                ((Number) b).intValue());
    }

}
