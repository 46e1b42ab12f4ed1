/*
 * A Gson request body that pairs a uuid with a list of doubles, written under the keys "uuid" and
 * "searchDataRange".
 */
package com.ralranix.agri.prescription.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrescriptionBean2uuidRequest {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("searchDataRange")
    private List<Double> searchDataRange;

    /**
     * Both values are stored as given, with no null check, and the list is kept by reference.
     */
    public PrescriptionBean2uuidRequest(String uuid, List<Double> searchDataRange) {
        this.uuid = uuid;
        this.searchDataRange = searchDataRange;
    }

    public List<Double> getSearchDataRange() {
        return searchDataRange;
    }

    public String getUuid() {
        return uuid;
    }

    public void setSearchDataRange(List<Double> searchDataRange) {
        this.searchDataRange = searchDataRange;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
