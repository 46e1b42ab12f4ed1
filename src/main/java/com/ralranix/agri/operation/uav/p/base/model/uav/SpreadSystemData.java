/*
 * Holds the latest state of the spreading system: motor, fan, material, light and roller status, a
 * granule manager, and a nested record of the last exception report. updateV1 and updateV2 copy a
 * status result field by field and stamp the update time with the local clock. V2 also carries
 * online, roller and disconnect fields that V1 leaves as they were. Timing fields for motor flow
 * and granule index, the groove dosage and the config flag change only through plain setters.
 * Exception.update fills the nested record from an exception result and turns its custom bytes
 * into a lowercase hex route id.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadExceptionResult;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadStatusResultV1;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadStatusResultV2;

import org.jetbrains.annotations.NotNull;

import app.util.ByteConverter;

public final class SpreadSystemData {
    /**
     * System status value that hasException checks for.
     */
    public static final int FAN_ERROR = 1;
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Eight entries by default. Status updates copy into this array only when the source has at
     * least as many entries, and setFanSpeeds can change that length.
     */
    private int[] fanSpeeds = new int[8];
    private int mode;
    private int fanStatus;
    private int indicatorColor;
    private int systemStatus;
    private int motorSpeedStatus;
    private int materielStatus;
    private int motorCurrentStatus;
    private int searchLightBrightness;
    private int searchLightStatus;
    private int motorRPM;
    private int motorCurrent;
    private long updateTime;
    private boolean motorFlowUpdated;
    /**
     * Defaults stay until setMotorFlowMax or setMotorFlowMin is called; nothing in this class
     * reads or clamps them.
     */
    private int motorFlowMax = 8000;
    private int motorFlowMin = 500;
    private long motorFlowUpdatedTime;
    @NotNull
    private SpreadSystemData.Exception exception = new Exception();
    @NotNull
    private final GranuleManager granuleManager = new GranuleManager();
    /**
     * Set only from outside; no update method in this class touches it.
     */
    private long granuleIndexUpdatedTime;
    private int grooveDosage;
    private int rollerNumber;
    private int rollerStatus;
    /**
     * Starts true and changes only through setUpdateConfig.
     */
    private boolean isUpdateConfig = true;
    private int onlineStatus;
    /**
     * Written by updateV2 from the device's value and by the setter; updateV1 leaves it unchanged.
     */
    private long disconnectTime;

    public final long getDisconnectTime() {
        return this.disconnectTime;
    }

    @NotNull
    public final SpreadSystemData.Exception getException() {
        return this.exception;
    }

    /**
     * Returns the live array, so writes by the caller change this object's state.
     */
    @NotNull
    public final int[] getFanSpeeds() {
        return this.fanSpeeds;
    }

    public final int getFanStatus() {
        return this.fanStatus;
    }

    public final long getGranuleIndexUpdatedTime() {
        return this.granuleIndexUpdatedTime;
    }

    @NotNull
    public final GranuleManager getGranuleManager() {
        return this.granuleManager;
    }

    public final int getGrooveDosage() {
        return this.grooveDosage;
    }

    public final int getIndicatorColor() {
        return this.indicatorColor;
    }

    public final int getMaterielStatus() {
        return this.materielStatus;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getMotorCurrent() {
        return this.motorCurrent;
    }

    public final int getMotorCurrentStatus() {
        return this.motorCurrentStatus;
    }

    public final int getMotorFlowMax() {
        return this.motorFlowMax;
    }

    public final int getMotorFlowMin() {
        return this.motorFlowMin;
    }

    public final boolean getMotorFlowUpdated() {
        return this.motorFlowUpdated;
    }

    public final long getMotorFlowUpdatedTime() {
        return this.motorFlowUpdatedTime;
    }

    public final int getMotorRPM() {
        return this.motorRPM;
    }

    public final int getMotorSpeedStatus() {
        return this.motorSpeedStatus;
    }

    public final int getOnlineStatus() {
        return this.onlineStatus;
    }

    public final int getRollerNumber() {
        return this.rollerNumber;
    }

    public final int getRollerStatus() {
        return this.rollerStatus;
    }

    public final int getSearchLightBrightness() {
        return this.searchLightBrightness;
    }

    public final int getSearchLightStatus() {
        return this.searchLightStatus;
    }

    public final int getSystemStatus() {
        return this.systemStatus;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * True only when systemStatus equals 1. Other statuses and the nested Exception record are not
     * consulted.
     */
    public final boolean hasException() {
        return this.systemStatus == FAN_ERROR;
    }

    public final boolean isUpdateConfig() {
        return this.isUpdateConfig;
    }

    public final void setDisconnectTime(long disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    public final void setException(@NotNull SpreadSystemData.Exception exception) {
        this.exception = exception;
    }

    /**
     * Stores the caller's array itself, not a copy. Later status updates write into it, and its
     * length becomes the minimum source length for fan speed copies.
     */
    public final void setFanSpeeds(@NotNull int[] fanSpeeds) {
        this.fanSpeeds = fanSpeeds;
    }

    public final void setFanStatus(int fanStatus) {
        this.fanStatus = fanStatus;
    }

    public final void setGranuleIndexUpdatedTime(long granuleIndexUpdatedTime) {
        this.granuleIndexUpdatedTime = granuleIndexUpdatedTime;
    }

    public final void setGrooveDosage(int grooveDosage) {
        this.grooveDosage = grooveDosage;
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public final void setMaterielStatus(int materielStatus) {
        this.materielStatus = materielStatus;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setMotorCurrent(int motorCurrent) {
        this.motorCurrent = motorCurrent;
    }

    public final void setMotorCurrentStatus(int motorCurrentStatus) {
        this.motorCurrentStatus = motorCurrentStatus;
    }

    public final void setMotorFlowMax(int motorFlowMax) {
        this.motorFlowMax = motorFlowMax;
    }

    public final void setMotorFlowMin(int motorFlowMin) {
        this.motorFlowMin = motorFlowMin;
    }

    public final void setMotorFlowUpdated(boolean motorFlowUpdated) {
        this.motorFlowUpdated = motorFlowUpdated;
    }

    public final void setMotorFlowUpdatedTime(long motorFlowUpdatedTime) {
        this.motorFlowUpdatedTime = motorFlowUpdatedTime;
    }

    public final void setMotorRPM(int motorRPM) {
        this.motorRPM = motorRPM;
    }

    public final void setMotorSpeedStatus(int motorSpeedStatus) {
        this.motorSpeedStatus = motorSpeedStatus;
    }

    public final void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public final void setRollerNumber(int rollerNumber) {
        this.rollerNumber = rollerNumber;
    }

    public final void setRollerStatus(int rollerStatus) {
        this.rollerStatus = rollerStatus;
    }

    public final void setSearchLightBrightness(int searchLightBrightness) {
        this.searchLightBrightness = searchLightBrightness;
    }

    public final void setSearchLightStatus(int searchLightStatus) {
        this.searchLightStatus = searchLightStatus;
    }

    public final void setSystemStatus(int systemStatus) {
        this.systemStatus = systemStatus;
    }

    public final void setUpdateConfig(boolean isUpdateConfig) {
        this.isUpdateConfig = isUpdateConfig;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Fan speeds are skipped when the source array is shorter than fanSpeeds, for example 6
     * entries against 8, so the previous speeds are kept. Online status, rollers and disconnect
     * time are not touched.
     */
    public final void updateV1(@NotNull SpreadStatusResultV1 statusV1) {
        this.mode = statusV1.getMode();
        this.systemStatus = statusV1.getSystemStatus();
        this.motorSpeedStatus = statusV1.getMotorSpeedStatus();
        this.materielStatus = statusV1.getMaterielStatus();
        this.motorCurrentStatus = statusV1.getMotorCurrentStatus();
        this.searchLightStatus = statusV1.getSearchLightStatus();
        this.searchLightBrightness = statusV1.getSearchLightBrightness();
        this.indicatorColor = statusV1.getIndicatorColor();
        this.motorRPM = statusV1.getMotorRPM();
        this.motorCurrent = statusV1.getMotorCurrent();
        if (statusV1.getFanSpeeds().length >= this.fanSpeeds.length) {
            System.arraycopy(statusV1.getFanSpeeds(), 0, this.fanSpeeds, 0, this.fanSpeeds.length);
        }

        this.fanStatus = statusV1.getFanStatus();
        this.updateTime = System.currentTimeMillis();
    }

    /**
     * Does the same as updateV1 and adds online status, roller number and status, and a disconnect
     * time taken from the device rather than the local clock.
     */
    public final void updateV2(@NotNull SpreadStatusResultV2 status) {
        this.mode = status.getMode();
        this.systemStatus = status.getSystemStatus();
        this.motorSpeedStatus = status.getMotorSpeedStatus();
        this.materielStatus = status.getMaterielStatus();
        this.motorCurrentStatus = status.getMotorCurrentStatus();
        this.searchLightStatus = status.getSearchLightStatus();
        this.searchLightBrightness = status.getSearchLightBrightness();
        this.indicatorColor = status.getIndicatorColor();
        this.motorRPM = status.getMotorRPM();
        this.motorCurrent = status.getMotorCurrent();
        if (status.getFanSpeeds().length >= this.fanSpeeds.length) {
            System.arraycopy(status.getFanSpeeds(), 0, this.fanSpeeds, 0, this.fanSpeeds.length);
        }

        this.fanStatus = status.getFanStatus();
        this.onlineStatus = status.getOnlineStatus();
        this.rollerNumber = status.getRollerNumber();
        this.rollerStatus = status.getRollerStatus();
        this.disconnectTime = status.getDisconnectTime();
        this.updateTime = System.currentTimeMillis();
    }

    /**
     * Empty holder with a private constructor; the static Companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Inside SpreadSystemData the simple name Exception refers to this record, not
     * java.lang.Exception. Its fields stay at zero, an empty routeGuid and a null fcID until
     * update or a setter runs.
     */
    public static final class Exception {
        private long updateTime;
        @NotNull
        private String routeGuid = "";
        private int MotorStatus;
        private int FanStatus;
        private int MaterielStatus;
        private int WayPointIndex;
        private int Exceptionstatus;
        private int Longitude;
        private int Latitude;
        private int Height;
        /**
         * Null until update or setFcID runs; toString then prints it as null.
         */
        private String fcID;

        public Exception() {
        }

        public final int getExceptionstatus() {
            return this.Exceptionstatus;
        }

        public final int getFanStatus() {
            return this.FanStatus;
        }

        public final String getFcID() {
            return this.fcID;
        }

        public final int getHeight() {
            return this.Height;
        }

        public final int getLatitude() {
            return this.Latitude;
        }

        public final int getLongitude() {
            return this.Longitude;
        }

        public final int getMaterielStatus() {
            return this.MaterielStatus;
        }

        public final int getMotorStatus() {
            return this.MotorStatus;
        }

        @NotNull
        public final String getRouteGuid() {
            return this.routeGuid;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final int getWayPointIndex() {
            return this.WayPointIndex;
        }

        public final void setExceptionstatus(int value) {
            this.Exceptionstatus = value;
        }

        public final void setFanStatus(int value) {
            this.FanStatus = value;
        }

        public final void setFcID(String fcID) {
            this.fcID = fcID;
        }

        public final void setHeight(int value) {
            this.Height = value;
        }

        public final void setLatitude(int value) {
            this.Latitude = value;
        }

        public final void setLongitude(int value) {
            this.Longitude = value;
        }

        public final void setMaterielStatus(int value) {
            this.MaterielStatus = value;
        }

        public final void setMotorStatus(int value) {
            this.MotorStatus = value;
        }

        public final void setRouteGuid(@NotNull String routeGuid) {
            this.routeGuid = routeGuid;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public final void setWayPointIndex(int value) {
            this.WayPointIndex = value;
        }

        /**
         * Lists all fields with routeGuid first and quoted, fcID printed as given, and updateTime
         * last.
         */
        @NotNull
        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Exception(routeGuid='").append(routeGuid);
            builder.append("', MotorStatus=").append(MotorStatus);
            builder.append(", FanStatus=").append(FanStatus);
            builder.append(", MaterielStatus=").append(MaterielStatus);
            builder.append(", WayPointIndex=").append(WayPointIndex);
            builder.append(", Exceptionstatus=").append(Exceptionstatus);
            builder.append(", Longitude=").append(Longitude);
            builder.append(", Latitude=").append(Latitude);
            builder.append(", Height=").append(Height);
            builder.append(", fcID=").append(fcID);
            builder.append(", updateTime=").append(updateTime);
            builder.append(')');
            return builder.toString();
        }

        /**
         * routeGuid is ByteConverter's hex string of CustomData with an empty second argument,
         * lowercased, so its case does not depend on that helper. The other fields are copied as
         * given, and updateTime is the local clock at the call.
         */
        public final void update(@NotNull String fcID, @NotNull SpreadExceptionResult result) {
            this.fcID = fcID;
            String hexStr = ByteConverter.toHexString(result.CustomData, "");
            String value = hexStr.toLowerCase();
            this.routeGuid = value;
            this.MotorStatus = result.MotorStatus;
            this.FanStatus = result.FanStatus;
            this.MaterielStatus = result.MaterielStatus;
            this.WayPointIndex = result.WaypointIndex;
            this.Exceptionstatus = result.ExceptionStatus;
            this.Longitude = result.Longitude;
            this.Latitude = result.Latitude;
            this.Height = result.Height;
            this.updateTime = System.currentTimeMillis();
        }
    }
}
