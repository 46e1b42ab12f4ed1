package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the user's work in the daily statistics (GET /app/v4/stat/daily): the day, its worked
 * area, and the start time that the next page asks after.
 */
public class DayWorkBean {
    private long id;
    private String guid;
    @SerializedName("date_timestamp")
    private long dateTimestamp;
    private String date;
    @SerializedName("area_size")
    private double areaSize;
    @SerializedName("start_time")
    private long startTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getAreaSize() {
        return areaSize;
    }

    public void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public long getStartTime() {
        return startTime;
    }
}
