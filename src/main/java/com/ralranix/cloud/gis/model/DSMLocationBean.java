/*
 * Holds three doubles, max, nextMax and min, with a toString that prints them on one line.
 */
package com.ralranix.cloud.gis.model;

public final class DSMLocationBean {

    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
     * Unset fields therefore read as a tiny positive number.
     */
    private double max = Double.MIN_VALUE;
    private double nextMax = Double.MIN_VALUE;
    private double min = Double.MIN_VALUE;

    public final double getMax() {
        return this.max;
    }

    public final double getMin() {
        return this.min;
    }

    public final double getNextMax() {
        return this.nextMax;
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public final void setMin(double min) {
        this.min = min;
    }

    public final void setNextMax(double nextMax) {
        this.nextMax = nextMax;
    }

    /**
     * Prints e.g. "(max=12.0, nextMax=10.0，min=3.0)"; the separator before min is a full-width
     * comma.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(max=");
        sb.append(this.max);
        sb.append(", nextMax=");
        sb.append(this.nextMax);
        sb.append("，min=");
        sb.append(this.min);
        sb.append(')');
        return sb.toString();
    }

}
