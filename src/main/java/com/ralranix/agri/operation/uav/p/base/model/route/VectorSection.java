/*
 * A mutable description of one route section: an ordered list of LatLngAlt points with a sequence
 * number, a type code, a name, a length and a spray width, plus a swap flag that is not
 * serialized.
 */
package com.ralranix.agri.operation.uav.p.base.model.route;

import com.xaircraft.support.geo.LatLngAlt;

import java.util.List;

public final class VectorSection {

    private double length;

    private String name;

    private List<? extends LatLngAlt> points;

    private int seq;

    private double spray_width;

    /**
     * Because the field is transient, Java serialization skips it, and it comes back false after
     * deserialization.
     */
    private transient boolean swap;

    private int type;

    public final double getLength() {
        return this.length;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The wildcard list is cast to List<LatLngAlt> without copying. Callers get the same list that
     * was given to setPoints, or null if it was never set.
     */
    public final List<LatLngAlt> getPoints() {
        return (List<LatLngAlt>) this.points;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final double getSpray_width() {
        return this.spray_width;
    }

    public final boolean getSwap() {
        return this.swap;
    }

    public final int getType() {
        return this.type;
    }

    public final void setLength(double length) {
        this.length = length;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The reference is stored as given, so later changes to that list show up in getPoints.
     */
    public final void setPoints(List<? extends LatLngAlt> points) {
        this.points = points;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setSpray_width(double spray_width) {
        this.spray_width = spray_width;
    }

    public final void setSwap(boolean swap) {
        this.swap = swap;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
