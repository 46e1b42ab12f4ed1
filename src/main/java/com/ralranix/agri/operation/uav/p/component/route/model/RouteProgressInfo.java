/*
 * Holds progress for one route run: the device's task status and current way point index, area and
 * length done against totals, counts, and the ref indexes already completed. Route classes feed
 * ref indexes in through addCompletedRefIndex, which keeps a sorted, duplicate-free copy in the
 * serialized list.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import android.util.SparseIntArray;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RouteProgressInfo {

    /**
     * There is no SerializedName here or on totalCount, so Gson uses the field names as JSON keys.
     */
    private int count;

    @SerializedName("progress_area_size")
    private double progressAreaSize;

    @SerializedName("progress_length")
    private double progressLength;

    @SerializedName("task_status")
    private int taskStatus;

    @SerializedName("total_area_size")
    private double totalAreaSize;

    private int totalCount;

    @SerializedName("total_length")
    private double totalLength;

    /**
     * Starts at -1 until a device report sets a way point index.
     */
    @SerializedName("task_index")
    private int taskWayPointIndex = -1;

    /**
     * Serialized list that is cleared and rebuilt from uniqueRefIndexer on each add.
     */
    @SerializedName("progress_ref_indexes")
    private final ArrayList<Integer> completedRefIndexes = new ArrayList<>();

    /**
     * Transient key set whose keys SparseIntArray keeps unique and in ascending order; it starts
     * empty even when the list is read from JSON.
     */
    private final transient SparseIntArray uniqueRefIndexer = new SparseIntArray();

    public final void addCompletedRefIndex(int i) {
        // Negative values are skipped but the list is still rebuilt; example: adding 5, 2, 5 then
        // -1 leaves the list as [2, 5].
        if (i > -1) {
            this.uniqueRefIndexer.put(i, i);
        }
        // rebuild the list from the de-duplicated, key-sorted indexer
        this.completedRefIndexes.clear();
        int size = this.uniqueRefIndexer.size();
        for (int i2 = 0; i2 < size; i2++) {
            this.completedRefIndexes.add(Integer.valueOf(this.uniqueRefIndexer.keyAt(i2)));
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this object's state until the
     * next add rebuilds it.
     */
    public final List<Integer> getCompletedRefIndexes() {
        return this.completedRefIndexes;
    }

    public final int getCount() {
        return this.count;
    }

    public final double getProgressAreaSize() {
        return this.progressAreaSize;
    }

    public final double getProgressLength() {
        return this.progressLength;
    }

    public final int getTaskStatus() {
        return this.taskStatus;
    }

    public final int getTaskWayPointIndex() {
        return this.taskWayPointIndex;
    }

    public final double getTotalAreaSize() {
        return this.totalAreaSize;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final double getTotalLength() {
        return this.totalLength;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * The area and length setters return this so they can be chained; the other setters return
     * nothing.
     */
    public final RouteProgressInfo setProgressAreaSize(double progressAreaSize) {
        this.progressAreaSize = progressAreaSize;
        return this;
    }

    public final RouteProgressInfo setProgressLength(double progressLength) {
        this.progressLength = progressLength;
        return this;
    }

    public final void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public final void setTaskWayPointIndex(int taskWayPointIndex) {
        this.taskWayPointIndex = taskWayPointIndex;
    }

    public final RouteProgressInfo setTotalAreaSize(double totalAreaSize) {
        this.totalAreaSize = totalAreaSize;
        return this;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final RouteProgressInfo setTotalLength(double totalLength) {
        this.totalLength = totalLength;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field, including the transient indexer that JSON output leaves out.
        StringBuilder builder = new StringBuilder("RouteProgressInfo(taskWayPointIndex=");
        builder.append(this.taskWayPointIndex);
        builder.append(", taskStatus=");
        builder.append(this.taskStatus);
        builder.append(", progressAreaSize=");
        builder.append(this.progressAreaSize);
        builder.append(", totalAreaSize=");
        builder.append(this.totalAreaSize);
        builder.append(", progressLength=");
        builder.append(this.progressLength);
        builder.append(", totalLength=");
        builder.append(this.totalLength);
        builder.append(", completedRefIndexes=");
        builder.append(this.completedRefIndexes);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", totalCount=");
        builder.append(this.totalCount);
        builder.append(", uniqueRefIndexer=");
        builder.append(this.uniqueRefIndexer);
        builder.append(')');
        return builder.toString();
    }
}
