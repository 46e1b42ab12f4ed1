/*
 * Orders TaskParams by ratio, ascending, through Kotlin's compareValues, which puts null before
 * any value; other element types fail the cast.
 */
package app.mapping.bounds;

import app.land.model.TaskParams;

import java.util.Comparator;

public final class ContractComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        TaskParams it = (TaskParams) t;
        TaskParams it2 = (TaskParams) t2;
        return kotlin.comparisons.ComparisonsKt.compareValues(it.ratio, it2.ratio);
    }
}
