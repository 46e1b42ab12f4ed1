/*
 * The same four-field Gson body as CreatePrescriptionMapRequest, with identical JSON keys, so both
 * serialize to the same shape.
 */
package com.ralranix.agri.prescription.model;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.Charset;
import java.util.List;

public class PictureBeanRequest {

    @SerializedName("level")
    private int level;

    @SerializedName("visualAlgorithm")
    private String visualAlgorithm;

    @SerializedName("userUid")
    private String userUid;

    /**
     * Kept by reference, as assigned in the constructor, so later edits to the caller's list show
     * up in this request.
     */
    @SerializedName("searchDataRange")
    private List<Double> searchDataRange;

    /**
     * userUid must be non-null here, because its UTF-8 bytes are read and a null value throws
     * NullPointerException; setUserUid has no such check and accepts null later.
     */
    public PictureBeanRequest(int level, String visualAlgorithm, String userUid, List<Double> searchDataRange) {
        this.level = level;
        this.visualAlgorithm = visualAlgorithm;
        this.userUid = userUid;
        int length = userUid.getBytes(Charset.forName("UTF-8")).length;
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
