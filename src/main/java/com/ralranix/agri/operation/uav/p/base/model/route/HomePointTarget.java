/*
 * A geographic point with altitude, inherited from LatLngAlt, that also carries a display name, a
 * length and a default marker. The constructor sets only the coordinates, so the name starts as
 * null, the length as 0.0 and the default marker as false until their setters run.
 */
package com.ralranix.agri.operation.uav.p.base.model.route;

import com.xaircraft.support.geo.LatLngAlt;

public final class HomePointTarget extends LatLngAlt {

    private boolean isDefault;

    private double length;

    private String name;

    public HomePointTarget(double lat, double lng, double alt) {
        super(lat, lng, alt);
    }

    public final double getLength() {
        return this.length;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setLength(double length) {
        this.length = length;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
