/*
 * LatLng point carrying a String id and an int type. They start as null and zero and change only
 * through the plain setters.
 */
package com.ralranix.agri.mapping.model;

import com.xaircraft.support.geo.LatLng;

public final class CrossPoint extends LatLng {
    private String id;
    private int type;

    public final String getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
