/*
 * Plain holder for one route section: an id and guid, a land id and land guid, a route summary,
 * and a starting way point index with a way point count. Setters store values as given with no
 * range checks, so keeping the index and count within a route's way point list is up to the
 * caller.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import com.ralranix.agri.operation.uav.p.base.model.route.RouteSummary;

public final class RouteSection {
    private String guid;
    private long id;
    /**
     * Any int is accepted here, including negative values; nothing ties it to wayPointCount.
     */
    private int indexOfWayPoint;
    private String landGuid;
    private long landId;
    private RouteSummary summary;
    private int wayPointCount;

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final int getIndexOfWayPoint() {
        return this.indexOfWayPoint;
    }

    public final String getLandGuid() {
        return this.landGuid;
    }

    public final long getLandId() {
        return this.landId;
    }

    public final RouteSummary getSummary() {
        return this.summary;
    }

    public final int getWayPointCount() {
        return this.wayPointCount;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIndexOfWayPoint(int indexOfWayPoint) {
        this.indexOfWayPoint = indexOfWayPoint;
    }

    public final void setLandGuid(String landGuid) {
        this.landGuid = landGuid;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
    }

    public final void setSummary(RouteSummary routeSummary) {
        this.summary = routeSummary;
    }

    public final void setWayPointCount(int wayPointCount) {
        this.wayPointCount = wayPointCount;
    }
}
