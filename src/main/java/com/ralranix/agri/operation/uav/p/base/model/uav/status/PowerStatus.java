/*
 * Power and motor snapshot, extending TimestampedStatus, with eight-slot arrays for motor RPM,
 * output voltage, output current, CPU and MOS board temperatures, and status words, plus several
 * whole-motor state ints. setUpdateAt and invalidate together keep a freshness flag. setUpdateAt
 * stores the time and marks the snapshot valid, invalidate clears the flag only, and isUpdateOK
 * reports whether a timestamp has arrived since the last invalidate.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PowerStatus extends TimestampedStatus {
    /**
     * Starts false, so a new instance reports not updated until setUpdateAt is called.
     */
    private boolean updateOK;
    private long updateAt;
    /**
     * Each default array has 8 zero-filled slots; the array setters replace the reference with the
     * array passed in, without checking its length.
     */
    private int[] motorRPMs = new int[8];
    private short[] outputVolt = new short[8];
    private short[] outputCurr = new short[8];
    private short[] cpuTemp = new short[8];
    private short[] mosBoardTemp = new short[8];
    private int motorState;
    private int motorWorkState;
    private int motorMode;
    private int motorStatusBit;
    private short[] status = new short[8];

    /**
     * The array getters return the field itself, so writing into the returned array changes this
     * status object directly.
     */
    public final short[] getCpuTemp() {
        return this.cpuTemp;
    }

    public final short[] getMosBoardTemp() {
        return this.mosBoardTemp;
    }

    public final int getMotorMode() {
        return this.motorMode;
    }

    public final int[] getMotorRPMs() {
        return this.motorRPMs;
    }

    public final int getMotorState() {
        return this.motorState;
    }

    public final int getMotorStatusBit() {
        return this.motorStatusBit;
    }

    public final int getMotorWorkState() {
        return this.motorWorkState;
    }

    public final short[] getOutputCurr() {
        return this.outputCurr;
    }

    public final short[] getOutputVolt() {
        return this.outputVolt;
    }

    public final short[] getStatus() {
        return this.status;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    /**
     * Leaves updateAt and all readings in place; only isUpdateOK changes, to false.
     */
    public final void invalidate() {
        this.updateOK = false;
    }

    public final boolean isUpdateOK() {
        return this.updateOK;
    }

    /**
     * A null array is rejected with a NullPointerException; the given array is stored as is, not
     * copied.
     */
    public final void setCpuTemp(short[] cpuTemp) {
        Intrinsics.checkNotNullParameter(cpuTemp, "<set-?>");
        this.cpuTemp = cpuTemp;
    }

    public final void setMosBoardTemp(short[] mosBoardTemp) {
        Intrinsics.checkNotNullParameter(mosBoardTemp, "<set-?>");
        this.mosBoardTemp = mosBoardTemp;
    }

    public final void setMotorMode(int motorMode) {
        this.motorMode = motorMode;
    }

    public final void setMotorRPMs(int[] motorRPMs) {
        Intrinsics.checkNotNullParameter(motorRPMs, "<set-?>");
        this.motorRPMs = motorRPMs;
    }

    public final void setMotorState(int motorState) {
        this.motorState = motorState;
    }

    public final void setMotorStatusBit(int motorStatusBit) {
        this.motorStatusBit = motorStatusBit;
    }

    public final void setMotorWorkState(int motorWorkState) {
        this.motorWorkState = motorWorkState;
    }

    public final void setOutputCurr(short[] outputCurr) {
        Intrinsics.checkNotNullParameter(outputCurr, "<set-?>");
        this.outputCurr = outputCurr;
    }

    public final void setOutputVolt(short[] outputVolt) {
        Intrinsics.checkNotNullParameter(outputVolt, "<set-?>");
        this.outputVolt = outputVolt;
    }

    public final void setStatus(short[] status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /**
     * Setting the timestamp is also what marks the data valid, so readings have to be stored
     * before this call if readers check isUpdateOK.
     */
    @Override
    public void setUpdateAt(long updateAt) {
        this.updateOK = true;
        this.updateAt = updateAt;
    }
}
