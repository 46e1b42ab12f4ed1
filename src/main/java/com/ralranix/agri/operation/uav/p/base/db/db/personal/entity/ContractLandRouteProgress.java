/*
 * Holds a route's progress: a latitude and longitude, the current_point index, and a list of
 * targets, each wrapping a list of integers. Both lists start as empty ArrayLists and their
 * setters reject null, so callers can iterate them without null checks. toString output such as
 * ContractLandRouteProgress(longitude=1.5, latitude=2.5, current_point=3, targets=[([4, 5])])
 * shows each target as its item list in parentheses.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContractLandRouteProgress {
    private int current_point;
    private double latitude;
    private double longitude;
    private List<Target> targets = new ArrayList();

    public final int getCurrent_point() {
        return this.current_point;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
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

    /**
     * Null is rejected with an exception; pass an empty list to clear the targets.
     */
    public final void setTargets(List<Target> targets) {
        Intrinsics.checkNotNullParameter(targets, (String)"<set-?>");
        this.targets = targets;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ContractLandRouteProgress(longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append(", latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", current_point=");
        stringBuilder.append(this.current_point);
        stringBuilder.append(", targets=");
        stringBuilder.append(this.targets);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public static final class Target {
        private List<Integer> items = new ArrayList();

        public final List<Integer> getItems() {
            return this.items;
        }

        public final void setItems(List<Integer> items) {
            Intrinsics.checkNotNullParameter(items, (String)"<set-?>");
            this.items = items;
        }

        @Override
        public String toString() {
            // Items [1, 2] print as ([1, 2]), and an empty target prints as ([]).
            return new StringBuilder().append('(').append(this.items).append(')').toString();
        }
    }
}
