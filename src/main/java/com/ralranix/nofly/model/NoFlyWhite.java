package com.ralranix.nofly.model;

import com.google.gson.annotations.SerializedName;

/**
 * A white-list entry: the no-fly area that a user may fly in from startDate to endDate (seconds).
 */
public final class NoFlyWhite {
    @SerializedName("area_id")
    private long areaId;
    @SerializedName("user_guid")
    private String userGuid;
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;

    public final long getAreaId() {
        return this.areaId;
    }

    public final void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
