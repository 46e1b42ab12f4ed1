/*
 * Geographic point extending LatLngAlt with an integer accuracy and two long identifiers, base_id
 * and bs_id. All three start at zero and are set and read through plain accessors with no checks.
 */
package com.ralranix.agri.mapping.model;

import com.xaircraft.support.geo.LatLngAlt;

public final class Base extends LatLngAlt {
    private int accuracy;
    private long base_id;
    private long bs_id;

    public final int getAccuracy() {
        return this.accuracy;
    }

    public final long getBase_id() {
        return this.base_id;
    }

    public final long getBs_id() {
        return this.bs_id;
    }

    public final void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public final void setBase_id(long base_id) {
        this.base_id = base_id;
    }

    public final void setBs_id(long bs_id) {
        this.bs_id = bs_id;
    }
}
