/*
 * Carries one recorded stop point on a route: its position as latitude, longitude and height, a
 * way point index, the route it belongs to, an fcID string and an update time. Each field is set
 * and read through a plain setter and getter with no checks and no defaults beyond Java's zero and
 * null.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

public final class BreakPoint {
    private String fcID;
    private double height;
    private double latitude;
    private double longitude;
    private int pointIndex;
    /**
     * The wildcard type lets a break point refer to a route of any option type.
     */
    private Route<?> route;
    private long updateTime;

    public final String getFcID() {
        return this.fcID;
    }

    public final double getHeight() {
        return this.height;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getPointIndex() {
        return this.pointIndex;
    }

    public final Route<?> getRoute() {
        return this.route;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setFcID(String fcID) {
        this.fcID = fcID;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public final void setRoute(Route<?> route) {
        this.route = route;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
