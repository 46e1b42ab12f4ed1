/*
 * Holds the mutable status of one AI obstacle task: a name, a numeric state, a progress value, an
 * error code string and a list of LandDetail.Sector results. Callers write each field through its
 * setter and read it back through its getter, and reset returns the object to STATE_NULL with no
 * name, zero progress and an emptied result list. The state codes are not contiguous (-1, 0, 1, 3,
 * 4, 99), so a state should be compared against the named constants rather than treated as a
 * range.
 */
package com.ralranix.agri.mapping.mapping.model;

import app.land.model.LandDetail;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AIObstacleTaskStatus {
    public final static Companion Companion = new Companion(null);
    public final static String ERROR_UNKNOWN = "x002011001";
    public final static String ERROR_SOURCE_DATA_DOWNLOAD_FAIL = "x002011002";
    public final static String ERROR_COMPUTATION_TEMPLATE_NOT_FOUND = "x002011003";
    public final static String ERROR_COMPUTATION_TEMPLATE_PARSE_ABNORMAL = "x002011004";
    public final static String ERROR_COMPUTATION_ENGINE_ABNORMAL = "x002011005";
    public final static String ERROR_COMPUTATION_INFO_REQUEST_FAILED = "x002011006";
    public final static String ERROR_COMPUTATION_PRETREATMENT_FAILED = "x002011007";
    public final static String ERROR_SOURCE_DATA_NOT_FOUND = "x002012001";
    public final static String ERROR_COMPUTATION_RANGE_EXCEEDED = "x002012002";
    public final static int STATE_ERROR = -1;
    public final static int STATE_NULL = 0;
    public final static int STATE_WAITING = 1;
    public final static int STATE_RUNNING = 3;
    public final static int STATE_COMPLETED = 4;
    public final static int STATE_PROCESSING = 99;

    private String name;
    /**
     * Starts as an empty list, so getResult returns a non-null list until setResult is given null.
     */
    private List<LandDetail.Sector> result = new ArrayList<>();
    private int state;
    private double progress;
    /**
     * Starts as the empty string rather than null, and reset does not change it, so an earlier
     * error code survives a reset.
     */
    private String errorCode = "";


    public final String getName() {
        return this.name;
    }

    public final double getProgress() {
        return this.progress;
    }

    public final List<LandDetail.Sector> getResult() {
        return this.result;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * The result list is cleared in place rather than replaced, so a list handed in earlier
     * through setResult is emptied as well.
     */
    public final void reset() {
        this.state = STATE_NULL;
        this.name = null;
        this.progress = 0.0d;
        this.result.clear();
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made by the caller show through
     * getResult.
     */
    public final void setResult(List<LandDetail.Sector> result) {
        this.result = result;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }


    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
