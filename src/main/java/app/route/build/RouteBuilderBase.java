/*
 * Base for builders whose build() yields a RESULT or throws RouteBuildException. Subclasses share
 * a planar projection, an origin that setOrigin updates in place, overlay options and a minimum
 * spacing. assignWayPointFlags finishes a route by numbering its way points, stamping the land
 * reference on each, and encoding each point's reference-type flags into param0.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLngAlt;

import app.map.overlay.route.OverlayOptions;
import app.geo2.GeoProjection;

public abstract class RouteBuilderBase<RESULT> {
    public GeoProjection projection;

    abstract public RESULT build() throws RouteBuildException;

    /**
     * isBeyondMinSpacing compares inclusively, so a distance of exactly 780 counts as beyond.
     */
    public long minSpacing = 780;

    public final boolean isBeyondMinSpacing(double distance) {
        return distance >= minSpacing;
    }

    public LatLngAlt origin = new LatLngAlt(0.0, 0.0, 0.0);
    public OverlayOptions pathHelper = new OverlayOptions();

    /**
     * Changes the existing origin object rather than replacing it, so code already holding that
     * LatLngAlt sees the new values.
     */
    public final void setOrigin(double latitude, double longitude, double altitude) {
        this.origin.setLatitude(latitude);
        this.origin.setLongitude(longitude);
        this.origin.setAltitude(altitude);
    }


    /**
     * Numbers the way points, sets their land reference and derives param0 from their ref type flags.
     */
    public final void assignWayPointFlags(Route<?> route, long land) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(route, "route");
        // Indexes follow list order, starting from 0.
        int index = 0;
        for (WayPoint wp : route.getWayPoints()) {
            wp.setIndex(index);
            wp.setRef_land(land);
            WayPoint.Companion companion = WayPoint.Companion;

            // The start, work and go-home checks run in that order, and each match overwrites
            // param0. A point carrying several of these flags therefore ends with the value of the
            // last check that matched.
            if (wp.isRefType(companion.getREF_TYPE_FLAG_START())) {
                if (wp.isRefType(companion.getREF_TYPE_AVOID())) {
                    wp.setParam0(companion.getPARAM0_TYPE_START() | companion.getPARAM0_TYPE_AVOID());
                } else {
                    wp.setParam0(companion.getPARAM0_TYPE_START());
                }
            }

            // Among work points, shift takes precedence over avoid, and both OR in 0x10. Task,
            // unspray and any other work point get plain 16, which is that same 0x10 bit.
            if (wp.isRefType(companion.getREF_TYPE_FLAG_WORK())) {
                if (wp.isRefType(companion.getREF_TYPE_SHIFT())) {
                    wp.setParam0(companion.getPARAM0_TYPE_SHIFT() | 0x10);
                } else if (wp.isRefType(companion.getREF_TYPE_AVOID())) {
                    wp.setParam0(companion.getPARAM0_TYPE_AVOID() | 0x10);
                } else if (wp.isRefType(companion.getREF_TYPE_TASK()) || wp.isRefType(companion.getREF_TYPE_UNSPRAY())) {
                    wp.setParam0(16);
                } else {
                    wp.setParam0(16);
                }
            }

            if (wp.isRefType(companion.getREF_TYPE_FLAG_GOHOME())) {
                if (wp.isRefType(companion.getREF_TYPE_AVOID())) {
                    wp.setParam0(companion.getPARAM0_TYPE_GOHOME() | companion.getPARAM0_TYPE_AVOID());
                } else {
                    wp.setParam0(companion.getPARAM0_TYPE_GOHOME());
                }
            }
            index++;
        }
    }
}
