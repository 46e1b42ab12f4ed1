/*
 * Orders ControlPoint elements by descending distance because the arguments are swapped before
 * compareValues; any other element type fails its cast.
 */
package app.route.spread;

import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint;

import kotlin.comparisons.ComparisonsKt;

public final class DistanceComparator<T> implements java.util.Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((ControlPoint) t2).getDistance(), ((ControlPoint) t).getDistance());
    }
}
