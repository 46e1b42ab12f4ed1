/*
 * Holds the reported state of a spreading unit: system status and mode, current granule index, fan
 * status and per-fan speeds, indicator and search light values, motor readings with a configurable
 * flow range, change flags with their times, and a nested record of where an exception was
 * reported. Accessors each read or write one field with no checks. hasException is the one method
 * that derives a value, and it uses systemStatus alone.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;

/**
 * Final, so no subclass can override the accessors. It keeps its own updateTime, which moves only
 * through setUpdateTime.
 */
public final class SpreadStatus extends TimestampedStatus{

    private int systemStatus;

    private int currentGranuleIndex;
    private int fanStatus;
    /**
     * Starts with 8 slots. setFanSpeeds stores the caller's array by reference, so after that call
     * the length and contents are whatever the caller gave.
     */
    private int[] fanSpeeds =new int[8];
    private int indicatorColor;
    private int materielStatus;

    private int mode;

    private int searchLightStatus;
    private int searchLightBrightness;

    private int motorRPM;
    private int motorCurrent;
    private int motorSpeedStatus;
    private int motorCurrentStatus;
    /**
     * The flow range defaults to 500 to 8000. The two setters are independent, so a caller that
     * needs motorFlowMin to stay at most motorFlowMax must keep that order itself. For example,
     * setting min to 9000 first leaves min above max until max is raised.
     */
    private int motorFlowMin=500;
    private int motorFlowMax=8000;
    /**
     * These times are not touched by setCurrentGranuleIndex or the flow range setters. A caller
     * recording a change must set the value, the matching time and, for flow, motorFlowUpdated,
     * each with its own setter.
     */
    private long motorFlowUpdatedTime;
    private boolean motorFlowUpdated;
    private long granuleIndexUpdatedTime;

    /**
     * Not final here, unlike the spray status: setException can swap in another record or null,
     * and getException then returns that.
     */
    private Exception exception = new Exception();

    private long updateTime;
    /**
     * Starts true, so a fresh object reports isUpdateConfig as true until a caller clears it with
     * setUpdateConfig(false).
     */
    private boolean isUpdateConfig=true;

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final int getSystemStatus() {
        return this.systemStatus;
    }

    public final void setSystemStatus(int systemStatus) {
        this.systemStatus = systemStatus;
    }

    public final int getCurrentGranuleIndex() {
        return this.currentGranuleIndex;
    }

    public final void setCurrentGranuleIndex(int currentGranuleIndex) {
        this.currentGranuleIndex = currentGranuleIndex;
    }

    public final int getFanStatus() {
        return this.fanStatus;
    }

    public final void setFanStatus(int fanStatus) {
        this.fanStatus = fanStatus;
    }

    public final int[] getFanSpeeds() {
        return this.fanSpeeds;
    }

    public final void setFanSpeeds(int[] fanSpeeds) {
        this.fanSpeeds = fanSpeeds;
    }

    public final int getIndicatorColor() {
        return this.indicatorColor;
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public final int getMaterielStatus() {
        return this.materielStatus;
    }

    public final void setMaterielStatus(int materielStatus) {
        this.materielStatus = materielStatus;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getSearchLightStatus() {
        return this.searchLightStatus;
    }

    public final void setSearchLightStatus(int searchLightStatus) {
        this.searchLightStatus = searchLightStatus;
    }

    public final int getSearchLightBrightness() {
        return this.searchLightBrightness;
    }

    public final void setSearchLightBrightness(int searchLightBrightness) {
        this.searchLightBrightness = searchLightBrightness;
    }

    public final int getMotorRPM() {
        return this.motorRPM;
    }

    public final void setMotorRPM(int motorRPM) {
        this.motorRPM = motorRPM;
    }

    public final int getMotorCurrent() {
        return this.motorCurrent;
    }

    public final void setMotorCurrent(int motorCurrent) {
        this.motorCurrent = motorCurrent;
    }

    public final int getMotorSpeedStatus() {
        return this.motorSpeedStatus;
    }

    public final void setMotorSpeedStatus(int motorSpeedStatus) {
        this.motorSpeedStatus = motorSpeedStatus;
    }

    public final int getMotorCurrentStatus() {
        return this.motorCurrentStatus;
    }

    public final void setMotorCurrentStatus(int motorCurrentStatus) {
        this.motorCurrentStatus = motorCurrentStatus;
    }

    public final int getMotorFlowMin() {
        return this.motorFlowMin;
    }

    public final void setMotorFlowMin(int motorFlowMin) {
        this.motorFlowMin = motorFlowMin;
    }

    public final int getMotorFlowMax() {
        return this.motorFlowMax;
    }

    public final void setMotorFlowMax(int motorFlowMax) {
        this.motorFlowMax = motorFlowMax;
    }

    public final Exception getException() {
        return this.exception;
    }

    public final void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Derived only from systemStatus: it returns true when systemStatus equals 1. For example, 1
     * gives true, while 0 or 2 give false. The nested exception record is not consulted, so a
     * filled record with systemStatus 0 still reports false.
     */
    public final boolean hasException() {
        return this.systemStatus == 1;
    }

    public final long getMotorFlowUpdatedTime() {
        return this.motorFlowUpdatedTime;
    }

    public final void setMotorFlowUpdatedTime(long motorFlowUpdatedTime) {
        this.motorFlowUpdatedTime = motorFlowUpdatedTime;
    }

    public final long getGranuleIndexUpdatedTime() {
        return this.granuleIndexUpdatedTime;
    }

    public final void setGranuleIndexUpdatedTime(long granuleIndexUpdatedTime) {
        this.granuleIndexUpdatedTime = granuleIndexUpdatedTime;
    }

    /**
     * A plain data holder that shadows java.lang.Exception within SpreadStatus and cannot be
     * thrown. Its capitalised fields map one to one to the camel-case accessors; for example,
     * setWayPointIndex writes WayPointIndex.
     */
    public static final class Exception {
        private long taskId;
        private long routeId;
        private long landId;
        private int WayPointIndex;
        /**
         * Coordinates and height are stored as the raw ints passed in, with no conversion applied
         * here.
         */
        private int Latitude;
        private int Longitude;
        private int Height;
        /**
         * These codes are kept in the record apart from the outer fanStatus and materielStatus, so
         * setting one does not change the other.
         */
        private int FanStatus;
        private int MotorStatus;
        private int MaterielStatus;
        private int Exceptionstatus;

        /**
         * Stays null until setFcID is called.
         */
        private String fcID;

        public final long getTaskId() {
            return this.taskId;
        }

        public final void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public final long getRouteId() {
            return this.routeId;
        }

        public final void setRouteId(long routeId) {
            this.routeId = routeId;
        }

        public final long getLandId() {
            return this.landId;
        }

        public final void setLandId(long landId) {
            this.landId = landId;
        }

        public final int getWayPointIndex() {
            return this.WayPointIndex;
        }

        public final void setWayPointIndex(int wayPointIndex) {
            this.WayPointIndex = wayPointIndex;
        }

        public final int getLatitude() {
            return this.Latitude;
        }

        public final void setLatitude(int latitude) {
            this.Latitude = latitude;
        }

        public final int getLongitude() {
            return this.Longitude;
        }

        public final void setLongitude(int longitude) {
            this.Longitude = longitude;
        }

        public final int getHeight() {
            return this.Height;
        }

        public final void setHeight(int height) {
            this.Height = height;
        }

        public final int getFanStatus() {
            return this.FanStatus;
        }

        public final void setFanStatus(int fanStatus) {
            this.FanStatus = fanStatus;
        }

        public final int getMotorStatus() {
            return this.MotorStatus;
        }

        public final void setMotorStatus(int motorStatus) {
            this.MotorStatus = motorStatus;
        }

        public final int getMaterielStatus() {
            return this.MaterielStatus;
        }

        public final void setMaterielStatus(int materielStatus) {
            this.MaterielStatus = materielStatus;
        }

        public final int getExceptionstatus() {
            return this.Exceptionstatus;
        }

        public final void setExceptionstatus(int exceptionstatus) {
            this.Exceptionstatus = exceptionstatus;
        }

        public final String getFcID() {
            return this.fcID;
        }

        public final void setFcID(String fcID) {
            this.fcID = fcID;
        }
    }

    public final boolean isUpdateConfig() {
        return this.isUpdateConfig;
    }

    public final void setUpdateConfig(boolean isUpdateConfig) {
        this.isUpdateConfig = isUpdateConfig;
    }


    public final boolean getMotorFlowUpdated() {
        return this.motorFlowUpdated;
    }

    public final void setMotorFlowUpdated(boolean motorFlowUpdated) {
        this.motorFlowUpdated = motorFlowUpdated;
    }
}
