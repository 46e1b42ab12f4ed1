/*
 * Mirrors one flight-controller configuration record, FCConfig2Data, as mutable fields. update
 * copies every field across unchanged, then stamps updateTime and sets updateOK. invalidate clears
 * updateOK but keeps the values, so readers check isUpdateOK to know whether the values come from
 * an update that has not since been invalidated. The Tagged accessors read and write updateAt, a
 * timestamp kept apart from updateTime that update never sets.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.device.monitor.Tagged;

import com.ralranix.agri.operation.session.protocol.fc.model.FCConfig2Data;

public final class FCConfigStatus implements Tagged {

    private int aircraftType;

    private int batterySeries;

    private int eSCType;

    private int gPSPositionX;

    private int gPSPositionY;

    private int gPSPositionZ;

    /**
     * This is an int copied straight from HasError, not a boolean, so callers must interpret its
     * codes themselves.
     */
    private int hasError;

    private float heightGain;

    private int iMUPositionX;

    private int iMUPositionY;

    private int iMUPositionZ;

    private float pitchGain;

    private int productType;

    private float rollGain;

    private int safeVoltageL1;

    private int safeVoltageL2;

    private int safetyHeight;

    private int safetyType;

    private int stickMode;

    /**
     * Only the Tagged accessors touch this field. update leaves it alone, so it can differ from
     * updateTime.
     */
    private long updateAt;

    /**
     * This is false from construction until the first non-null update, and false again after
     * invalidate.
     */
    private boolean updateOK;

    /**
     * update writes this in wall-clock milliseconds, and setUpdateTime can overwrite it without
     * changing updateOK.
     */
    private long updateTime;

    private float yawGain;

    public final int getAircraftType() {
        return this.aircraftType;
    }

    public final int getBatterySeries() {
        return this.batterySeries;
    }

    public final int getESCType() {
        return this.eSCType;
    }

    public final int getGPSPositionX() {
        return this.gPSPositionX;
    }

    public final int getGPSPositionY() {
        return this.gPSPositionY;
    }

    public final int getGPSPositionZ() {
        return this.gPSPositionZ;
    }

    public final int getHasError() {
        return this.hasError;
    }

    public final float getHeightGain() {
        return this.heightGain;
    }

    public final int getIMUPositionX() {
        return this.iMUPositionX;
    }

    public final int getIMUPositionY() {
        return this.iMUPositionY;
    }

    public final int getIMUPositionZ() {
        return this.iMUPositionZ;
    }

    public final float getPitchGain() {
        return this.pitchGain;
    }

    public final int getProductType() {
        return this.productType;
    }

    public final float getRollGain() {
        return this.rollGain;
    }

    public final int getSafeVoltageL1() {
        return this.safeVoltageL1;
    }

    public final int getSafeVoltageL2() {
        return this.safeVoltageL2;
    }

    public final int getSafetyHeight() {
        return this.safetyHeight;
    }

    public final int getSafetyType() {
        return this.safetyType;
    }

    public final int getStickMode() {
        return this.stickMode;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final float getYawGain() {
        return this.yawGain;
    }

    /**
     * Only the flag is cleared. The old values stay readable through the getters, and updateTime
     * still shows when they arrived.
     */
    public final void invalidate() {
        this.updateOK = false;
    }

    /**
     * A true result means update has run with non-null data since construction or since the last
     * invalidate.
     */
    public final boolean isUpdateOK() {
        return this.updateOK;
    }

    public final void setAircraftType(int aircraftType) {
        this.aircraftType = aircraftType;
    }

    public final void setBatterySeries(int batterySeries) {
        this.batterySeries = batterySeries;
    }

    public final void setESCType(int eSCType) {
        this.eSCType = eSCType;
    }

    public final void setGPSPositionX(int gPSPositionX) {
        this.gPSPositionX = gPSPositionX;
    }

    public final void setGPSPositionY(int gPSPositionY) {
        this.gPSPositionY = gPSPositionY;
    }

    public final void setGPSPositionZ(int gPSPositionZ) {
        this.gPSPositionZ = gPSPositionZ;
    }

    public final void setHasError(int hasError) {
        this.hasError = hasError;
    }

    public final void setHeightGain(float heightGain) {
        this.heightGain = heightGain;
    }

    public final void setIMUPositionX(int iMUPositionX) {
        this.iMUPositionX = iMUPositionX;
    }

    public final void setIMUPositionY(int iMUPositionY) {
        this.iMUPositionY = iMUPositionY;
    }

    public final void setIMUPositionZ(int iMUPositionZ) {
        this.iMUPositionZ = iMUPositionZ;
    }

    public final void setPitchGain(float pitchGain) {
        this.pitchGain = pitchGain;
    }

    public final void setProductType(int productType) {
        this.productType = productType;
    }

    public final void setRollGain(float rollGain) {
        this.rollGain = rollGain;
    }

    public final void setSafeVoltageL1(int safeVoltageL1) {
        this.safeVoltageL1 = safeVoltageL1;
    }

    public final void setSafeVoltageL2(int safeVoltageL2) {
        this.safeVoltageL2 = safeVoltageL2;
    }

    public final void setSafetyHeight(int safetyHeight) {
        this.safetyHeight = safetyHeight;
    }

    public final void setSafetyType(int safetyType) {
        this.safetyType = safetyType;
    }

    public final void setStickMode(int stickMode) {
        this.stickMode = stickMode;
    }

    @Override
    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setYawGain(float yawGain) {
        this.yawGain = yawGain;
    }

    public final void update(FCConfig2Data data) {
        // Null data is ignored and does not clear updateOK, so an earlier valid state stays marked
        // as valid.
        if (data == null) {
            return;
        }
        // Unlike Battery.update, no value is scaled or decoded. The gains and the position offsets
        // keep the units of FCConfig2Data.
        this.rollGain = data.RollGain;
        this.pitchGain = data.PitchGain;
        this.yawGain = data.YawGain;
        this.heightGain = data.HeightGain;
        this.aircraftType = data.AircraftType;
        this.safetyType = data.SafetyType;
        this.safetyHeight = data.SafetyHeight;
        this.eSCType = data.ESCType;
        this.safeVoltageL1 = data.SafeVoltageL1;
        this.safeVoltageL2 = data.SafeVoltageL2;
        this.hasError = data.HasError;
        this.productType = data.ProductType;
        this.batterySeries = data.BatterySeries;
        this.stickMode = data.StickMode;
        this.iMUPositionX = data.IMUPositionX;
        this.iMUPositionY = data.IMUPositionY;
        this.iMUPositionZ = data.IMUPositionZ;
        this.gPSPositionX = data.GPSPositionX;
        this.gPSPositionY = data.GPSPositionY;
        this.gPSPositionZ = data.GPSPositionZ;
        this.updateTime = System.currentTimeMillis();
        // The flag is set only after every field and the timestamp are written, so it is never
        // raised on a partly copied record.
        this.updateOK = true;
    }
}
