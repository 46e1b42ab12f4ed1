/*
 * Holds one log entry that links a user guid and a route guid to a typed content string and a
 * creation time, through plain getters and setters.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data;

public final class DeviceTaskRecordLogData {

    private long id;

    /**
     * The string fields here start as null, unlike the empty-string defaults in the other data
     * classes, so readers must handle null.
     */
    private String userGuid;
    private String routeGuid;
    //   类型
    private int type;
    //   内容
    private String object;

    private long createAt;

    /**
     * The constants give the values 1 and 2 for the type field, but setType accepts any int
     * without checking it against them.
     */
    public static final int TYPE_ROUTE_STATE = 1;
    public static final int TYPE_USER_OPERATION = 2;
    public static final Companion Companion = new Companion();



    public final long getCreateAt() {
        return this.createAt;
    }

    public final long getId() {
        return this.id;
    }

    public final String getObject() {
        return this.object;
    }

    public final String getRouteGuid() {
        return this.routeGuid;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setObject(String object) {
        this.object = object;
    }

    public final void setRouteGuid(String routeGuid) {
        this.routeGuid = routeGuid;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * This nested class has only a private constructor and no members, and its single instance is
     * the static Companion field.
     */
    public static final class Companion {
        private Companion() {}
    }


}
