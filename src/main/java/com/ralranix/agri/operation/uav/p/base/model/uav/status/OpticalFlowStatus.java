/*
 * Mutable holder for one optical-flow reading, extending TimestampedStatus: motion deltas, frame
 * rate, surface quality, LED and shutter state, a flag, the sonar fields and a radar version. It
 * does no computation of its own; callers fill it through the setters and read it through the
 * getters.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;
import app.version.Version;

import kotlin.jvm.internal.Intrinsics;

public final class OpticalFlowStatus extends TimestampedStatus {
    /**
     * All int fields start at 0 until a setter runs, so a fresh instance reads as all zeros.
     */
    private int deltaX;
    private int deltaY;
    private int flag;
    private int frameRate;
    private int ledState;
    private int shutterTime;
    private int sonarEnergy;
    private int sonarMean;
    private int sonarNum;
    private int sonarPower;
    private int squal;
    /**
     * Starts as 0.0.0 so getRadarVersion does not return null before any version has been set.
     */
    private Version radarVersion = new Version(0, 0, 0);

    public final int getDeltaX() {
        return this.deltaX;
    }

    public final int getDeltaY() {
        return this.deltaY;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getFrameRate() {
        return this.frameRate;
    }

    public final int getLedState() {
        return this.ledState;
    }

    public final Version getRadarVersion() {
        return this.radarVersion;
    }

    public final int getShutterTime() {
        return this.shutterTime;
    }

    public final int getSonarEnergy() {
        return this.sonarEnergy;
    }

    public final int getSonarMean() {
        return this.sonarMean;
    }

    public final int getSonarNum() {
        return this.sonarNum;
    }

    public final int getSonarPower() {
        return this.sonarPower;
    }

    public final int getSqual() {
        return this.squal;
    }

    public final void setDeltaX(int deltaX) {
        this.deltaX = deltaX;
    }

    public final void setDeltaY(int deltaY) {
        this.deltaY = deltaY;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public final void setLedState(int ledState) {
        this.ledState = ledState;
    }

    /**
     * A null version is rejected here with a NullPointerException, so the field cannot become null
     * through this setter.
     */
    public final void setRadarVersion(Version version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.radarVersion = version;
    }

    public final void setShutterTime(int shutterTime) {
        this.shutterTime = shutterTime;
    }

    public final void setSonarEnergy(int sonarEnergy) {
        this.sonarEnergy = sonarEnergy;
    }

    public final void setSonarMean(int sonarMean) {
        this.sonarMean = sonarMean;
    }

    public final void setSonarNum(int sonarNum) {
        this.sonarNum = sonarNum;
    }

    public final void setSonarPower(int sonarPower) {
        this.sonarPower = sonarPower;
    }

    public final void setSqual(int squal) {
        this.squal = squal;
    }
}
