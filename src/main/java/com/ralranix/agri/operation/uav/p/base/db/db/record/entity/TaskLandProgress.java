/*
 * Holds progress figures for one land within a task: count beside totalCount, areaSize beside
 * totalAreaSize and length beside totalLength, plus a byte array and a shape string. Its toString
 * prints every field.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record.entity;

import java.util.Arrays;

public class TaskLandProgress {
    public byte[] array;
    public String contractGuid;
    public int count;
    public double areaSize;
    public double totalAreaSize;
    public double length;
    public double totalLength;
    public String landGuid;
    public String shape;
    public String taskGuid;
    public int totalCount;

    @Override
    public String toString() {
        // Fields print in a different order than declared, and length appears under the label
        // cloumns. Arrays.toString prints the bytes as signed decimals, or null when array is
        // unset, and text fields are quoted without escaping.
        StringBuilder builder = new StringBuilder("{landGuid='");
        builder.append(landGuid).append('\'').append(", taskGuid='");
        builder.append(taskGuid).append('\'').append(", contractGuid='");
        builder.append(contractGuid).append('\'').append(", count=");
        builder.append(count);
        builder.append(", totalCount=");
        builder.append(totalCount);
        builder.append(", areaSize=");
        builder.append(areaSize);
        builder.append(", totalAreaSize=");
        builder.append(totalAreaSize);
        builder.append(", cloumns=");
        builder.append(length);
        builder.append(", totalLength=");
        builder.append(totalLength);
        builder.append(", array=");
        builder.append(Arrays.toString(array)).append(", shape='");
        builder.append(shape);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
