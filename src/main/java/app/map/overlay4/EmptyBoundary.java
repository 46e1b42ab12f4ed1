/*
 * A BoundaryRule that accepts every boundary. It keeps no points and never reports invalid; it
 * only null-checks the list it is given.
 */
package app.map.overlay4;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyBoundary implements BoundaryRule {
    @Override // app.map.overlay4.BoundaryRule
    public boolean isInvalid() {
        return false;
    }

    @Override // app.map.overlay4.BoundaryRule
    public void setPoints(List<LatLng> points) {
        Intrinsics.checkNotNullParameter(points, "points");
    }
}
