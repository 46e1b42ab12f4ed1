/*
 * Holds a snapshot of a task's progress over a waypoint route. It keeps whole-map totals, the
 * current waypoint and profile positions, the length and area covered so far, a status and
 * progress value, a lat/lng/alt position, and lists of completed waypoint and profile indexes.
 * Fields are reached only through unchecked getters and setters, and no field is computed from
 * another, so callers must keep the totals, covered amounts and progress consistent themselves.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data;

import java.util.ArrayList;
import java.util.List;

public final class DeviceTaskProgressData {

    private int totalWayPointCount;//全图航点数量
    private double totalLength;//全图长度
    private double totalAreaSize;//全图面积
    /**
     * Both current indexes start at -1 rather than 0, so a fresh object points at no position
     * instead of the first waypoint. Code that indexes a list with these values must handle -1
     * first.
     */
    private int currentWayPointIndex = -1;
    private int currentWayPointProfileIndex = -1;
    /**
     * Covered length and area are not derived from the totals, and progress is not derived from
     * them either. For example, with totalLength 200.0 and progressLength 50.0, progress keeps
     * whatever value was last set rather than becoming 25.
     */
    private double progressLength;
    private double progressAreaSize;
    private int taskStatus;
    private int progress;

    /**
     * Position fields default to 0.0 and are stored as given, with no coordinate range checked.
     */
    private double lat;
    private double lng;
    private double alt;

    /**
     * The task and field links start as empty strings and are plain guid text, not checked against
     * any stored object.
     */
    private String taskGuid = "";
    private String fieldGuid = "";

    private long id;
    private long createAt;
    private long updateAt;
    /**
     * Both completed-index lists start empty. The getters return the list object held here, so
     * adding to it changes this snapshot. The setters keep the caller's reference, so the caller's
     * later changes show up here, and null makes the getter return null. Nothing stops duplicates
     * or indexes beyond totalWayPointCount.
     */
    private List<Integer> completedWayPointIndexes = new ArrayList<>();
    private List<Integer> completedWayPointProfileIndexes = new ArrayList<>();


    public final double getAlt() {
        return this.alt;
    }

    public final List<Integer> getCompletedWayPointIndexes() {
        return this.completedWayPointIndexes;
    }

    public final List<Integer> getCompletedWayPointProfileIndexes() {
        return this.completedWayPointProfileIndexes;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final int getCurrentWayPointIndex() {
        return this.currentWayPointIndex;
    }

    public final int getCurrentWayPointProfileIndex() {
        return this.currentWayPointProfileIndex;
    }

    public final String getFieldGuid() {
        return this.fieldGuid;
    }

    public final long getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final double getProgressAreaSize() {
        return this.progressAreaSize;
    }

    public final double getProgressLength() {
        return this.progressLength;
    }

    public final String getTaskGuid() {
        return this.taskGuid;
    }

    public final int getTaskStatus() {
        return this.taskStatus;
    }

    public final double getTotalAreaSize() {
        return this.totalAreaSize;
    }

    public final double getTotalLength() {
        return this.totalLength;
    }

    public final int getTotalWayPointCount() {
        return this.totalWayPointCount;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setCompletedWayPointIndexes(List<Integer> completedWayPointIndexes) {
        this.completedWayPointIndexes = completedWayPointIndexes;
    }

    public final void setCompletedWayPointProfileIndexes(List<Integer> completedWayPointProfileIndexes) {
        this.completedWayPointProfileIndexes = completedWayPointProfileIndexes;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setCurrentWayPointIndex(int currentWayPointIndex) {
        this.currentWayPointIndex = currentWayPointIndex;
    }

    public final void setCurrentWayPointProfileIndex(int currentWayPointProfileIndex) {
        this.currentWayPointProfileIndex = currentWayPointProfileIndex;
    }

    public final void setFieldGuid(String fieldGuid) {
        this.fieldGuid = fieldGuid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setProgressAreaSize(double progressAreaSize) {
        this.progressAreaSize = progressAreaSize;
    }

    public final void setProgressLength(double progressLength) {
        this.progressLength = progressLength;
    }

    public final void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    public final void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public final void setTotalAreaSize(double totalAreaSize) {
        this.totalAreaSize = totalAreaSize;
    }

    public final void setTotalLength(double totalLength) {
        this.totalLength = totalLength;
    }

    public final void setTotalWayPointCount(int totalWayPointCount) {
        this.totalWayPointCount = totalWayPointCount;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
