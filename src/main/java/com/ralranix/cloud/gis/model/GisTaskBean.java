/*
 * Holds a task summary: a completed count and area plus a list of Task entries, each with a name,
 * a uuid, a creation time and an x and y location. The list, name and uuid start non-null, so a
 * fresh object can be iterated and its strings used without null checks until a setter replaces
 * them.
 */
package com.ralranix.cloud.gis.model;

import java.util.ArrayList;
import java.util.List;

public final class GisTaskBean {

    private int completeAmount;
    private double completeArea;
    /**
     * getTasks returns this list itself, and setTasks(null) makes getTasks return null.
     */
    private List<Task> tasks = new ArrayList<>();

    public final int getCompleteAmount() {
        return this.completeAmount;
    }

    public final double getCompleteArea() {
        return this.completeArea;
    }

    public final List<Task> getTasks() {
        return this.tasks;
    }

    public final void setCompleteAmount(int completeAmount) {
        this.completeAmount = completeAmount;
    }

    public final void setCompleteArea(double completeArea) {
        this.completeArea = completeArea;
    }

    public final void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public static final class Task {
        private long createTime;
        /**
         * location_x and location_y default to 0.0 and are kept as the doubles received.
         */
        private double location_x;
        private double location_y;
        /**
         * Empty strings, not null, until setName or setUuid stores another value, which may itself
         * be null.
         */
        private String name = "";
        private String uuid = "";

        public final long getCreateTime() {
            return this.createTime;
        }

        public final double getLocation_x() {
            return this.location_x;
        }

        public final double getLocation_y() {
            return this.location_y;
        }

        public final String getName() {
            return this.name;
        }

        public final String getUuid() {
            return this.uuid;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setLocation_x(double location_x) {
            this.location_x = location_x;
        }

        public final void setLocation_y(double location_y) {
            this.location_y = location_y;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
