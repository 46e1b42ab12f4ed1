/*
 * Holds one route_record_log row: a type code, the route and user guids, a text payload and a
 * creation time, behind getters and setters.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record.entity;

public class RouteRecordLog {
    /**
     * These are the codes for type, but setType accepts any int, not only these two.
     */
    public static final int TYPE_ROUTE_STATE = 1;
    public static final int TYPE_USER_OPERATION = 2;
    /**
     * Matches the AUTOINCREMENT id column of route_record_log.
     */
    private long id;
    private int type;
    private String routeGuid;
    private String userGuid;
    private String object;
    private long createAt;

    public long getCreateAt() {
        return this.createAt;
    }

    public long getId() {
        return this.id;
    }

    public String getObject() {
        return this.object;
    }

    public String getRouteGuid() {
        return this.routeGuid;
    }

    public int getType() {
        return this.type;
    }

    public String getUserGuid() {
        return this.userGuid;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setRouteGuid(String routeGuid) {
        this.routeGuid = routeGuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
