/*
 * Holds the read-only details of one task: names, address, extent, area, times, type, and the
 * lists of target users and result types. No setters exist, so within Java code every field keeps
 * its constructor default: the final strings are empty, the lists are empty and the numbers are 0.
 * Other values can arrive only through reflection writing the fields directly, which is also the
 * only way the final fields can change after construction.
 */
package com.ralranix.cloud.gis.model;

import java.util.ArrayList;
import java.util.List;

public final class GisTaskDetailBean {
    private long aerialTime;
    private double area;
    private int resolution;
    private int type;
    private long createTime;
    private final String address;
    private final String extent;
    private final String projectName;
    private final List<TargetUser> targetUsers;
    private final String taskName;
    private final String taskUuid;
    private final String typeDesc;
    private final List<String> dataResultType;

    // Assigned in the constructor so that getters read the field values set on deserialization
    public GisTaskDetailBean() {
        address = "";
        extent = "";
        projectName = "";
        // The lists are fresh ArrayLists, so callers can iterate them without a null check. The
        // getters return these same lists, so adding to one changes this object.
        targetUsers = new ArrayList<>();
        taskName = "";
        taskUuid = "";
        typeDesc = "";
        dataResultType = new ArrayList<>();
    }

    public final String getAddress() {
        return this.address;
    }

    public final long getAerialTime() {
        return this.aerialTime;
    }

    public final double getArea() {
        return this.area;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final List<String> getDataResultType() {
        return this.dataResultType;
    }

    public final String getExtent() {
        return this.extent;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final int getResolution() {
        return this.resolution;
    }

    public final List<TargetUser> getTargetUsers() {
        return this.targetUsers;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final String getTaskUuid() {
        return this.taskUuid;
    }

    public final int getType() {
        return this.type;
    }

    public final String getTypeDesc() {
        return this.typeDesc;
    }

    /**
     * One targetUsers entry holding a user name and uuid. Both strings are final and start empty,
     * and like the outer class it has no setters.
     */
    public static final class TargetUser {
        private final String userName;
        private final String userUuid;

        public TargetUser() {
            userName = "";
            userUuid = "";
        }

        public final String getUserName() {
            return this.userName;
        }

        public final String getUserUuid() {
            return this.userUuid;
        }
    }

}
