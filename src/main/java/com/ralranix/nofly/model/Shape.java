/*
 * Pairs an int type with a list of LatLng points.
 */
package com.ralranix.nofly.model;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

public final class Shape {
    private List<? extends LatLng> data;
    private int type;

    /**
     * The cast is unchecked, so callers can read the list as List<LatLng>. Adding to it could
     * break a list that really holds a LatLng subtype.
     */
    public final List<LatLng> getData() {
        return (List<LatLng>) this.data;
    }

    public final int getType() {
        return this.type;
    }

    public final void setData(List<? extends LatLng> data) {
        this.data = data;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
