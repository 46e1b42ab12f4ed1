/*
 * Carries one mutable float orientation, given at construction and replaceable through its setter,
 * with no range or unit check.
 */
package com.ralranix.agri.operation.uav.p.base.event.map;

public final class OrientationEvent {
    private float orientation;

    public OrientationEvent(float orientation) {
        this.orientation = orientation;
    }

    public final float getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(float orientation) {
        this.orientation = orientation;
    }
}
