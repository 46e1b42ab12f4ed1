/*
 * Mutable progress record holding a current_point index, a latitude and longitude pair and a list
 * of Target entries, each with Integer items. FieldProgress uses Target as the element type of its
 * own list and sums each Target's items to decide completion. The outer toString appends the
 * targets list, whose elements print through Target.toString.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import app.util.TextUtils2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * targets starts as an empty list, and its setter passes through Intrinsics.checkNotNullParameter. current_point,
 * latitude and longitude start at 0.
 */
public final class RouteProgress {
    private int current_point;
    private double latitude;
    private double longitude;

    private List<Target> targets = new ArrayList();

    /**
     * items starts as an empty list and the setter rejects null, so this class's own code never
     * leaves it null.
     */
    public static final class Target {

        private List<Integer> items = new ArrayList();

        public final List<Integer> getItems() {
            return this.items;
        }

        public final void setItems(List<Integer> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.items = list;
        }

        @Override
        public String toString() {
            // The list's text goes between parentheses.
            StringBuilder builder = TextUtils2.builderOfChar('(');
            builder.append(this.items);
            builder.append(')');
            return builder.toString();
        }
    }

    public final int getCurrent_point() {
        return this.current_point;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final List<Target> getTargets() {
        return this.targets;
    }

    public final void setCurrent_point(int current_point) {
        this.current_point = current_point;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setTargets(List<Target> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.targets = list;
    }

    @Override
    public String toString() {
        // The label written is ContractLandRouteProgress, and each Target prints through its own
        // toString inside the list text, such as [([1]), ([0, 1])].
        StringBuilder builder = TextUtils2.builderOf("ContractLandRouteProgress(longitude=");
        builder.append(this.longitude);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", current_point=");
        builder.append(this.current_point);
        builder.append(", targets=");
        builder.append(this.targets);
        builder.append(')');
        return builder.toString();
    }
}
