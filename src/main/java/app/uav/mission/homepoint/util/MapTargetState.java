/*
 * Mutable holder for a map target: an index plus origin and target points, both starting at 0,0 so
 * they are never null. setTarget rejects a null point.
 */
package app.uav.mission.homepoint.util;

import app.geo2.GeoPoint2;
import com.xaircraft.support.geo.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class MapTargetState {
    public int index;
    public GeoPoint2 origin = new LatLng(0.0d, 0.0d);
    public GeoPoint2 target = new LatLng(0.0d, 0.0d);

    public final void setTarget(GeoPoint2 target) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
    }
}
