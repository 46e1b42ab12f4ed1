package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contract worked on one day (GET /app/v4/stat/date_contracts).
 */
public class DayWorkContractBean {
    private String name;
    @SerializedName("contract_uid")
    private String contractUid;
    private String address;
    private String description;
    @SerializedName("area_size")
    private Double areaSize;
    @SerializedName("survey_area_size")
    private Double surveyAreaSize;
    private String crop;
    @SerializedName("create_time")
    private String createTime;

    public String getName() {
        return name;
    }

    public String getContractUid() {
        return contractUid;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Double getAreaSize() {
        return areaSize;
    }

    public Double getSurveyAreaSize() {
        return surveyAreaSize;
    }

    public String getCrop() {
        return crop;
    }

    public String getCreateTime() {
        return createTime;
    }
}
