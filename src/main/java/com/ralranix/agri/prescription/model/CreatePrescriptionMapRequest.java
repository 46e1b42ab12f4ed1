/*
 * A Gson request body whose four fields are written under the JSON keys named in the
 * SerializedName annotations; the constructor sets all four, and each setter replaces one.
 */
package com.ralranix.agri.prescription.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePrescriptionMapRequest {

    @SerializedName("level")
    private int level;

    @SerializedName("visualAlgorithm")
    private String visualAlgorithm;

    @SerializedName("userUid")
    private String userUid;

    /**
     * The list is stored and returned by reference, so changes made to the caller's list after
     * construction appear in the serialized request.
     */
    @SerializedName("searchDataRange")
    private List<Double> searchDataRange;

    /**
     * No argument is checked; null strings or a null list are kept, and by default Gson leaves
     * null fields out.
     */
    public CreatePrescriptionMapRequest(int level, String visualAlgorithm, String userUid, List<Double> searchDataRange) {
        this.level = level;
        this.visualAlgorithm = visualAlgorithm;
        this.userUid = userUid;
        this.searchDataRange = searchDataRange;
    }

    public int getLevel() {
        return level;
    }

    public List<Double> getSearchDataRange() {
        return searchDataRange;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getVisualAlgorithm() {
        return visualAlgorithm;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSearchDataRange(List<Double> searchDataRange) {
        this.searchDataRange = searchDataRange;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setVisualAlgorithm(String visualAlgorithm) {
        this.visualAlgorithm = visualAlgorithm;
    }
}
