package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One flight on a land on one day (GET /app/v4/stat/date_land_info); its guid fetches the flight
 * log.
 */
public class DayWorkContractFieldRecordBean {
    private String guid;
    @SerializedName("eq_model")
    private String eqModel;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("flight_time")
    private String flightTime;

    public String getGuid() {
        return guid;
    }

    public String getEqModel() {
        return eqModel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getFlightTime() {
        return flightTime;
    }
}
