/*
 * Holds the reported state of a spraying unit as plain mutable fields: identity and version
 * numbers, mode and status codes, tank and container values, per-channel pump and atomizer
 * readings, flow and environment readings, indicator and light values, calibration arrays, and a
 * nested record of where an exception was reported. Every accessor reads or writes one field
 * directly, with no validation, conversion or derived value, so any rule about ranges or about
 * consistency between fields lives with the callers that fill and read it. Array fields are handed
 * out and taken in by reference, so this object shares those arrays with whoever holds them.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;

/**
 * Extends TimestampedStatus but keeps its own updateTime, and no other setter here touches that
 * field, so a caller that stores new readings must also call setUpdateTime if it wants the time to
 * move.
 */
public class SprayStatus extends TimestampedStatus {


    /**
     * Inside SprayStatus the simple name Exception means this nested class, not
     * java.lang.Exception. It is a plain data holder that cannot be thrown or caught, so code in
     * this file that needs the standard exception type has to name it fully.
     */
    public static final class Exception {


        /**
         * Stored as the String passed in, and null until setFcID is called.
         */
        private String fcID;

        /**
         * taskId, routeId and landId start at 0, like every other numeric field in this record, so
         * a value of 0 cannot be told apart from one that was never set.
         */
        private long taskId;
        private long routeId;
        private long landId;
        private int waypointIndex;
        /**
         * endLine and startLine are stored independently, with no check that startLine is at most
         * endLine.
         */
        private int endLine;
        private int startLine;

        /**
         * Position and height are kept as the raw ints passed in; this class applies no unit
         * conversion.
         */
        private int latitude;
        private int longitude;
        private int height;
        /**
         * A short, separate from the int systemStatus of the outer class, so a value set on the
         * outer object does not reach this field.
         */
        private short systemStatus;
        /**
         * Both byte arrays start with 4 slots, half the length of the outer int[8] arrays that
         * have the same names. Their setters replace the array with whatever is passed, including
         * null or an array of another length.
         */
        private byte[] pumpStatus = new byte[4];
        private byte[] atomizerStatus = new byte[4];


        public final String getFcID() {
            return fcID;
        }

        public final void setFcID(String fcID) {
            this.fcID = fcID;
        }

        public final long getTaskId() {
            return taskId;
        }

        public final void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public final long getRouteId() {
            return routeId;
        }

        public final void setRouteId(long routeId) {
            this.routeId = routeId;
        }

        public final long getLandId() {
            return landId;
        }

        public final void setLandId(long landId) {
            this.landId = landId;
        }

        public final int getWaypointIndex() {
            return waypointIndex;
        }

        public final void setWaypointIndex(int waypointIndex) {
            this.waypointIndex = waypointIndex;
        }

        public final int getEndLine() {
            return endLine;
        }

        public final void setEndLine(int endLine) {
            this.endLine = endLine;
        }

        public final int getStartLine() {
            return startLine;
        }

        public final void setStartLine(int startLine) {
            this.startLine = startLine;
        }

        public final int getLatitude() {
            return latitude;
        }

        public final void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public final int getLongitude() {
            return longitude;
        }

        public final void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public final int getHeight() {
            return height;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final short getSystemStatus() {
            return systemStatus;
        }

        public final void setSystemStatus(short systemStatus) {
            this.systemStatus = systemStatus;
        }

        /**
         * Returns the live array, so writing an element changes this record directly without going
         * through the setter.
         */
        public final byte[] getPumpStatus() {
            return pumpStatus;
        }

        public final void setPumpStatus(byte[] pumpStatus) {
            this.pumpStatus = pumpStatus;
        }

        public final byte[] getAtomizerStatus() {
            return atomizerStatus;
        }

        public final void setAtomizerStatus(byte[] atomizerStatus) {
            this.atomizerStatus = atomizerStatus;
        }
    }

    /**
     * Both versions are stored as given, with no parsing or formatting.
     */
    private long firmwareVersion;
    private long hardwareVersion;
    private String moduleId;
    private int systemMode;
    /**
     * systemStatus, exceptionStatus and moduleStatus are independent codes. Setting systemStatus
     * does not update lastSystemStatus or the nested record, so a caller that needs the previous
     * value must copy it into lastSystemStatus before overwriting it.
     */
    private int systemStatus;
    private int exceptionStatus;
    private int moduleStatus;

    private float defaultFactor;
    private int capacity;
    private int containerStatus;
    /**
     * Each per-channel array below is created with 8 slots, so indexes 0 to 7 are in range on a
     * fresh object. After a setter call, the length is whatever the caller passed.
     */
    private int[] pumpSpeed = new int[8];
    private int[] atomizerSpeed = new int[8];

    private int[] pumpCurrent = new int[8];
    private int[] atomizerCurrent = new int[8];
    private int[] pumpStatus = new int[8];
    private int[] atomizerStatus = new int[8];

    private int pumpFlow;
    private int pumpRate;
    private int flowmeterFlow;
    private int flowmeterRate;

    private int temperature;
    private int humidity;
    private int pressure;

    private int indicatorStatus;
    private int indicatorColor;
    private int searchLightBrightness;
    private int flowMeterStatus;

    private boolean running;
    /**
     * factor, calibrationTimestamps and calibrationExpirationTime each start with 4 slots. Each
     * has its own setter, so nothing keeps their lengths equal once one of them is replaced.
     * defaultFactor is a separate single float.
     */
    private float[] factor = new float[4];
    private long[] calibrationTimestamps = new long[4];
    private long[] calibrationExpirationTime = new long[4];

    private int lastSystemStatus;//上次作业系统状态
    /**
     * Final and created once with the object, so it has no setter. Callers fill the record in
     * place through getException, and every call returns this same instance.
     */
    private final Exception exception = new Exception();
    private long updateTime;

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final long getFirmwareVersion() {
        return firmwareVersion;
    }

    public final void setFirmwareVersion(long firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final long getHardwareVersion() {
        return hardwareVersion;
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final String getModuleId() {
        return moduleId;
    }

    public final void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public final int getSystemMode() {
        return systemMode;
    }

    public final void setSystemMode(int systemMode) {
        this.systemMode = systemMode;
    }

    public final int getSystemStatus() {
        return systemStatus;
    }

    public final void setSystemStatus(int systemStatus) {
        this.systemStatus = systemStatus;
    }

    public final int getExceptionStatus() {
        return exceptionStatus;
    }

    public final void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public final int getModuleStatus() {
        return moduleStatus;
    }

    public final void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public final float getDefaultFactor() {
        return defaultFactor;
    }

    public final void setDefaultFactor(float defaultFactor) {
        this.defaultFactor = defaultFactor;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final int getContainerStatus() {
        return containerStatus;
    }

    public final void setContainerStatus(int containerStatus) {
        this.containerStatus = containerStatus;
    }

    /**
     * Getters return the stored array itself, not a copy. For example, getPumpSpeed()[2] = 100
     * changes this object's pumpSpeed.
     */
    public final int[] getPumpSpeed() {
        return pumpSpeed;
    }

    /**
     * Stores the passed reference, so a later change to the caller's array shows up here, and
     * passing null makes getPumpSpeed return null.
     */
    public final void setPumpSpeed(int[] pumpSpeed) {
        this.pumpSpeed = pumpSpeed;
    }

    public final int[] getAtomizerSpeed() {
        return atomizerSpeed;
    }

    public final void setAtomizerSpeed(int[] atomizerSpeed) {
        this.atomizerSpeed = atomizerSpeed;
    }

    public final int[] getPumpCurrent() {
        return pumpCurrent;
    }

    public final void setPumpCurrent(int[] pumpCurrent) {
        this.pumpCurrent = pumpCurrent;
    }

    public final int[] getAtomizerCurrent() {
        return atomizerCurrent;
    }

    public final void setAtomizerCurrent(int[] atomizerCurrent) {
        this.atomizerCurrent = atomizerCurrent;
    }

    public final int[] getPumpStatus() {
        return pumpStatus;
    }

    public final void setPumpStatus(int[] pumpStatus) {
        this.pumpStatus = pumpStatus;
    }

    public final int[] getAtomizerStatus() {
        return atomizerStatus;
    }

    public final void setAtomizerStatus(int[] atomizerStatus) {
        this.atomizerStatus = atomizerStatus;
    }

    public final int getPumpFlow() {
        return pumpFlow;
    }

    public final void setPumpFlow(int pumpFlow) {
        this.pumpFlow = pumpFlow;
    }

    public final int getPumpRate() {
        return pumpRate;
    }

    public final void setPumpRate(int pumpRate) {
        this.pumpRate = pumpRate;
    }

    public final int getFlowmeterFlow() {
        return flowmeterFlow;
    }

    public final void setFlowmeterFlow(int flowmeterFlow) {
        this.flowmeterFlow = flowmeterFlow;
    }

    public final int getFlowmeterRate() {
        return flowmeterRate;
    }

    public final void setFlowmeterRate(int flowmeterRate) {
        this.flowmeterRate = flowmeterRate;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final int getHumidity() {
        return humidity;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final int getPressure() {
        return pressure;
    }

    public final void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public final int getIndicatorStatus() {
        return indicatorStatus;
    }

    public final void setIndicatorStatus(int indicatorStatus) {
        this.indicatorStatus = indicatorStatus;
    }

    public final int getIndicatorColor() {
        return indicatorColor;
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public final int getSearchLightBrightness() {
        return searchLightBrightness;
    }

    public final void setSearchLightBrightness(int searchLightBrightness) {
        this.searchLightBrightness = searchLightBrightness;
    }

    public final int getFlowMeterStatus() {
        return flowMeterStatus;
    }

    public final void setFlowMeterStatus(int flowMeterStatus) {
        this.flowMeterStatus = flowMeterStatus;
    }

    public final boolean getRunning() {
        return running;
    }

    /**
     * running starts false and changes only through this setter; nothing in this class derives it
     * from the pump or atomizer readings.
     */
    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final int getLastSystemStatus() {
        return lastSystemStatus;
    }

    public final void setLastSystemStatus(int lastSystemStatus) {
        this.lastSystemStatus = lastSystemStatus;
    }

    public final Exception getException() {
        return exception;
    }

    /**
     * Returns the live factor array, so an update can write elements in place or replace the whole
     * array with setFactor.
     */
    public final float[] getFactor() {
        return factor;
    }

    public final void setFactor(float[] factor) {
        this.factor = factor;
    }

    public final long[] getCalibrationTimestamps() {
        return calibrationTimestamps;
    }

    public final void setCalibrationTimestamps(long[] calibrationTimestamps) {
        this.calibrationTimestamps = calibrationTimestamps;
    }

    public final long[] getCalibrationExpirationTime() {
        return calibrationExpirationTime;
    }

    public final void setCalibrationExpirationTime(long[] calibrationExpirationTime) {
        this.calibrationExpirationTime = calibrationExpirationTime;
    }


}
