package com.ralranix.agri.operation.uav.p.base.event.route;

import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event asking for a route over the given lands for one uav. Only breakPoint may be left unset.
 */
public final class CreateRouteEvent {

    private final BreakPoint breakPoint;

    private final List<String> landGuids;

    private final Uav uav;

    // Bit 4 of the mask selects the default (null) break point
    public CreateRouteEvent(Uav uav, List list, BreakPoint breakPoint, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(uav, list, (i & 4) != 0 ? null : breakPoint);
    }

    public final BreakPoint getBreakPoint() {
        return this.breakPoint;
    }

    public final List<String> getLandGuids() {
        return this.landGuids;
    }

    public final Uav getUav() {
        return this.uav;
    }

    /**
     * uav and landGuids go through Intrinsics.checkNotNullParameter with their parameter names, but breakPoint does
     * not, so it may be null.
     */
    public CreateRouteEvent(Uav uav, List<String> list, BreakPoint breakPoint) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        Intrinsics.checkNotNullParameter(list, "landGuids");
        this.uav = uav;
        this.landGuids = list;
        this.breakPoint = breakPoint;
    }
}
