/*
 * A mutable holder for one saved position: latitude, longitude and height, plus the task it
 * belongs to, a waypoint index and an update time, each read and written through plain getters and
 * setters.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.model;

public final class BreakPoint {
    private double height;
    private double latitude;
    private double longitude;
    /**
     * Starts as an empty string rather than null, but setTaskGuid stores whatever it is given,
     * including null.
     */
    private String taskGuid = "";
    /**
     * updateTime and wayPointIndex stay 0 until set, and neither setter checks its range.
     */
    private long updateTime;
    private int wayPointIndex;

    public final double getHeight() {
        return this.height;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTaskGuid() {
        return this.taskGuid;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final int getWayPointIndex() {
        return this.wayPointIndex;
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

    public final void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWayPointIndex(int wayPointIndex) {
        this.wayPointIndex = wayPointIndex;
    }
}
