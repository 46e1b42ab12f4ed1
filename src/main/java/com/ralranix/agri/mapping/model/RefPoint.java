package com.ralranix.agri.mapping.model;

import com.xaircraft.support.geo.LatLngAlt;

/**
 * A point of a reference line; type tells the line's points apart.
 */
public final class RefPoint extends LatLngAlt {
    private int type;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
