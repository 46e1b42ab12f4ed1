/*
 * Tracks completion as a percent, a wrapped RouteProgress and its own list of RouteProgress.Target
 * entries. A target counts as completed when its items sum to their count. LandProgressManager
 * builds default instances through the masked constructor when an id has no entry.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import app.util.NumberFormats;
import app.util.TextUtils2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class FieldProgress {
    public static final int COMPLETED = 1;

    public static final Companion Companion = new Companion(null);
    public static final int UNFINISHED = 0;
    /**
     * Stored as given; toString passes it times 100 to NumberFormats.formatWhole, so 0.25 becomes
     * 25.0 before formatting.
     */
    private double percent;

    private final RouteProgress routeProgress;

    /**
     * Separate from routeProgress.getTargets(): the constructor starts it as a new empty
     * ArrayList, and the setter rejects null.
     */
    private List<RouteProgress.Target> targets;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FieldProgress() {
        // Mask 1 sets bit 1, so a fresh RouteProgress replaces the null argument before the
        // non-null check.
        this(null, 1, null);
    }

    public final double getPercent() {
        return this.percent;
    }

    public final RouteProgress getRouteProgress() {
        return this.routeProgress;
    }

    public final List<RouteProgress.Target> getTargets() {
        return this.targets;
    }

    /**
     * Returns false for a null or empty list and for an index outside 0 to size-1. Items [1, 1, 1]
     * give size 3 and sum 3, so true; [1, 0, 1] gives 3 against 2, so false; empty items give 0
     * against 0, so true.
     */
    public final boolean isItemCompleted(int i) {
        if (this.targets == null || this.targets.isEmpty()) {
            return false;
        }
        boolean inRange = i < this.targets.size() && i > -1;
        if (!inRange) {
            return false;
        }
        // The item counts as completed when its number of items equals what CollectionsKt.sumOfInt returns for the
        // same items.
        return this.targets.get(i).getItems().size() == CollectionsKt.sumOfInt(this.targets.get(i).getItems());
    }

    public final void setPercent(double percent) {
        this.percent = percent;
    }

    public final void setTargets(List<RouteProgress.Target> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.targets = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.builderOf("[");
        int i = 0;
        // Lists the indices of targets whose CollectionsKt.sumOfInt value is above 0. The trailing separator is kept,
        // as in "[0, 2, ]".
        for (RouteProgress.Target target : this.targets) {
            // For items [[1], [0], [0, 1]] the sums are 1, 0 and 1, so indices 0 and 2 are listed.
            if (CollectionsKt.sumOfInt(target.getItems()) > 0) {
                builder.append(i + ", ");
            }
            i++;
        }
        builder.append("]");
        return "LandProgress, percent=" + NumberFormats.formatWhole(this.percent * 100) + "%, ok_items=" + builder + ")";
    }

    public FieldProgress(RouteProgress routeProgress) {
        Intrinsics.checkNotNullParameter(routeProgress, "routeProgress");
        this.routeProgress = routeProgress;
        this.targets = new ArrayList();
    }

    // Bit 1 of the mask selects a fresh default route progress
    public FieldProgress(RouteProgress routeProgress, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RouteProgress() : routeProgress);
    }
}
