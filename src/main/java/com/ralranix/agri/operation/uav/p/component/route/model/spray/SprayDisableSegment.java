/*
 * Holds two geographic points, A and B, as separate latitude and longitude doubles, together with
 * two int indices, mIndex and mTargetIndex. All of them are set through plain setters and default
 * to 0. Every field is a primitive, so clone yields a fully independent copy with no shared state.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.spray;

public final class SprayDisableSegment implements Cloneable {
    private double latA;
    private double latB;
    private double lngA;
    private double lngB;
    private int mIndex;
    private int mTargetIndex;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final double getLatA() {
        return this.latA;
    }

    public final double getLatB() {
        return this.latB;
    }

    public final double getLngA() {
        return this.lngA;
    }

    public final double getLngB() {
        return this.lngB;
    }

    public final int getMIndex() {
        return this.mIndex;
    }

    public final int getMTargetIndex() {
        return this.mTargetIndex;
    }

    public final void setLatA(double d) {
        this.latA = d;
    }

    public final void setLatB(double d) {
        this.latB = d;
    }

    public final void setLngA(double d) {
        this.lngA = d;
    }

    public final void setLngB(double d) {
        this.lngB = d;
    }

    public final void setMIndex(int i) {
        this.mIndex = i;
    }

    public final void setMTargetIndex(int i) {
        this.mTargetIndex = i;
    }

    @Override
    public String toString() {
        // Output order is mIndex, mTargetIndex, then point A and point B, which differs from the
        // field declaration order.
        StringBuilder sb = new StringBuilder("SprayDisableSegment(mIndex=");
        sb.append(this.mIndex);
        sb.append(", mTargetIndex=");
        sb.append(this.mTargetIndex);
        sb.append(", latA=");
        sb.append(this.latA);
        sb.append(", lngA=");
        sb.append(this.lngA);
        sb.append(", latB=");
        sb.append(this.latB);
        sb.append(", lngB=");
        sb.append(this.lngB);
        sb.append(')');
        return sb.toString();
    }
}
