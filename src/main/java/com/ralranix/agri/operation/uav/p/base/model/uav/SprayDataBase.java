/*
 * Serves as a mutable base record for spray-system telemetry: per-slot arrays for pumps, atomizers
 * and calibration, and single values for flow, environment, indicator, version and system state.
 * Every field is written by its own setter and read by its getter; nothing is derived, validated
 * or cross-checked inside the class. The class is open for subclassing, but every accessor is
 * final, so subclasses can add state without changing how these fields are stored. Array getters
 * hand back the stored array itself, so a caller that writes into it changes this record directly.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SprayDataBase {
    /**
     * Fixed value 2 published for callers; this class never compares containerStatus against it.
     */
    public static final int CONTAINER_NONE = 2;
    /**
     * The Companion instance carries no state and has only constructors here.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The pump and atomizer arrays each start with 8 zeroed slots, indices 0 to 7. Setters can
     * swap in an array of any length, so readers that loop over them should use the array's own
     * length rather than assume 8.
     */
    private int[] atomizerCurrent = new int[8];
    private int[] atomizerSpeed = new int[8];
    private int[] atomizerStatus = new int[8];
    /**
     * The calibration arrays and factor start with 4 slots. Nothing here keeps the timestamp,
     * expiration and factor arrays the same length or aligned by index after a setter replaces one
     * of them.
     */
    private long[] calibrationExpirationTime = new long[4];
    private long[] calibrationTimestamps = new long[4];
    private int capacity;
    /**
     * Plain flag with no automatic reset; it stays true after setConfigUpdated(true) until a
     * caller clears it.
     */
    private boolean configUpdated;
    private int containerStatus;
    /**
     * defaultFactor is a separate scalar; it is not used to fill the factor array, whose slots
     * start at 0.0f.
     */
    private float defaultFactor;
    private int exceptionStatus;
    private float[] factor = new float[4];
    private long firmwareVersion;
    private int flowMeterStatus;
    private int flowmeterFlow;
    private int flowmeterRate;
    private long hardwareVersion;
    private int humidity;
    private int indicatorColor;
    private int indicatorStatus;
    /**
     * moduleId starts as null, unlike the numeric fields, so getModuleId returns null until a
     * setter runs.
     */
    private String moduleId;
    private int moduleStatus;
    private int pressure;
    private int[] pumpCurrent = new int[8];
    private int pumpFlow;
    private int pumpRate;
    private int[] pumpSpeed = new int[8];
    private int[] pumpStatus = new int[8];
    private int searchLightBrightness;
    private int systemMode;
    private int systemStatus;
    private int temperature;
    /**
     * Caller-supplied; no accessor stamps the current time, so 0 means never set unless a caller
     * stores 0.
     */
    private long updateTime;

    /**
     * Returns the stored array, not a copy, so writing an element is visible to every other holder
     * of this record.
     */
    public final int[] getAtomizerCurrent() {
        return this.atomizerCurrent;
    }

    public final int[] getAtomizerSpeed() {
        return this.atomizerSpeed;
    }

    public final int[] getAtomizerStatus() {
        return this.atomizerStatus;
    }

    public final long[] getCalibrationExpirationTime() {
        return this.calibrationExpirationTime;
    }

    public final long[] getCalibrationTimestamps() {
        return this.calibrationTimestamps;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final boolean getConfigUpdated() {
        return this.configUpdated;
    }

    public final int getContainerStatus() {
        return this.containerStatus;
    }

    public final float getDefaultFactor() {
        return this.defaultFactor;
    }

    public final int getExceptionStatus() {
        return this.exceptionStatus;
    }

    public final float[] getFactor() {
        return this.factor;
    }

    public final long getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final int getFlowMeterStatus() {
        return this.flowMeterStatus;
    }

    public final int getFlowmeterFlow() {
        return this.flowmeterFlow;
    }

    public final int getFlowmeterRate() {
        return this.flowmeterRate;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final int getIndicatorColor() {
        return this.indicatorColor;
    }

    public final int getIndicatorStatus() {
        return this.indicatorStatus;
    }

    public final String getModuleId() {
        return this.moduleId;
    }

    public final int getModuleStatus() {
        return this.moduleStatus;
    }

    public final int getPressure() {
        return this.pressure;
    }

    public final int[] getPumpCurrent() {
        return this.pumpCurrent;
    }

    public final int getPumpFlow() {
        return this.pumpFlow;
    }

    public final int getPumpRate() {
        return this.pumpRate;
    }

    public final int[] getPumpSpeed() {
        return this.pumpSpeed;
    }

    public final int[] getPumpStatus() {
        return this.pumpStatus;
    }

    public final int getSearchLightBrightness() {
        return this.searchLightBrightness;
    }

    public final int getSystemMode() {
        return this.systemMode;
    }

    public final int getSystemStatus() {
        return this.systemStatus;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Stores the caller's array by reference, so later changes the caller makes to it also appear
     * here. Null is accepted and is then returned by the getter.
     */
    public final void setAtomizerCurrent(int[] atomizerCurrent) {
        this.atomizerCurrent = atomizerCurrent;
    }

    public final void setAtomizerSpeed(int[] atomizerSpeed) {
        this.atomizerSpeed = atomizerSpeed;
    }

    public final void setAtomizerStatus(int[] atomizerStatus) {
        this.atomizerStatus = atomizerStatus;
    }

    /**
     * Replacing only one calibration array can leave it a different length from its partner. For
     * example, a 2-slot expiration array with the default 4-slot timestamps gives index 3 a
     * timestamp but no expiration.
     */
    public final void setCalibrationExpirationTime(long[] calibrationExpirationTime) {
        this.calibrationExpirationTime = calibrationExpirationTime;
    }

    public final void setCalibrationTimestamps(long[] calibrationTimestamps) {
        this.calibrationTimestamps = calibrationTimestamps;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final void setConfigUpdated(boolean configUpdated) {
        this.configUpdated = configUpdated;
    }

    public final void setContainerStatus(int containerStatus) {
        this.containerStatus = containerStatus;
    }

    public final void setDefaultFactor(float defaultFactor) {
        this.defaultFactor = defaultFactor;
    }

    public final void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public final void setFactor(float[] factor) {
        this.factor = factor;
    }

    public final void setFirmwareVersion(long firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final void setFlowMeterStatus(int flowMeterStatus) {
        this.flowMeterStatus = flowMeterStatus;
    }

    public final void setFlowmeterFlow(int flowmeterFlow) {
        this.flowmeterFlow = flowmeterFlow;
    }

    public final void setFlowmeterRate(int flowmeterRate) {
        this.flowmeterRate = flowmeterRate;
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public final void setIndicatorStatus(int indicatorStatus) {
        this.indicatorStatus = indicatorStatus;
    }

    public final void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public final void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public final void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public final void setPumpCurrent(int[] pumpCurrent) {
        this.pumpCurrent = pumpCurrent;
    }

    public final void setPumpFlow(int pumpFlow) {
        this.pumpFlow = pumpFlow;
    }

    public final void setPumpRate(int pumpRate) {
        this.pumpRate = pumpRate;
    }

    public final void setPumpSpeed(int[] pumpSpeed) {
        this.pumpSpeed = pumpSpeed;
    }

    public final void setPumpStatus(int[] pumpStatus) {
        this.pumpStatus = pumpStatus;
    }

    public final void setSearchLightBrightness(int searchLightBrightness) {
        this.searchLightBrightness = searchLightBrightness;
    }

    public final void setSystemMode(int systemMode) {
        this.systemMode = systemMode;
    }

    public final void setSystemStatus(int systemStatus) {
        this.systemStatus = systemStatus;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Holds no members besides its constructors; the marker overload just delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
