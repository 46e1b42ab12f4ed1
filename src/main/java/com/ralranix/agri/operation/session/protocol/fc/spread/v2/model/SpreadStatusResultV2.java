/*
 * Decodes a spreader status report into plain fields by reading it front to back with a
 * ByteReader. The report holds eight single-byte status values, motor speed and current, eight fan
 * speeds, four more status bytes and a disconnect time. The reads take no offsets, so the
 * statement order in setBuffer alone fixes where each field sits in the report. Each setBuffer
 * call overwrites every decoded field; the getters and setters only expose them.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadStatusResultV2 implements BufferDeserializable {

    /**
     * A long, matching the unsigned 32-bit read that fills it in setBuffer.
     */
    private long DisconnectTime;
    /**
     * Sized for the eight fan readings that setBuffer writes in place. Replacing it with a shorter
     * array through setFanSpeeds makes the next setBuffer throw ArrayIndexOutOfBoundsException.
     */
    private int[] FanSpeeds = new int[8];
    private int FanStatus;
    private int IndicatorColor;
    private int MaterielStatus;
    private int Mode;
    private int MotorCurrent;
    private int MotorCurrentStatus;
    private int MotorRPM;
    private int MotorSpeedStatus;
    private int OnlineStatus;
    private int RollerNumber;
    private int RollerStatus;
    private int SearchLightBrightness;
    private int SearchLightStatus;
    private int SystemStatus;

    public final long getDisconnectTime() {
        return this.DisconnectTime;
    }

    public final int[] getFanSpeeds() {
        // Returns the field's own array, which the next setBuffer call overwrites in place.
        return this.FanSpeeds;
    }

    public final int getFanStatus() {
        return this.FanStatus;
    }

    public final int getIndicatorColor() {
        return this.IndicatorColor;
    }

    public final int getMaterielStatus() {
        return this.MaterielStatus;
    }

    public final int getMode() {
        return this.Mode;
    }

    public final int getMotorCurrent() {
        return this.MotorCurrent;
    }

    public final int getMotorCurrentStatus() {
        return this.MotorCurrentStatus;
    }

    public final int getMotorRPM() {
        return this.MotorRPM;
    }

    public final int getMotorSpeedStatus() {
        return this.MotorSpeedStatus;
    }

    public final int getOnlineStatus() {
        return this.OnlineStatus;
    }

    public final int getRollerNumber() {
        return this.RollerNumber;
    }

    public final int getRollerStatus() {
        return this.RollerStatus;
    }

    public final int getSearchLightBrightness() {
        return this.SearchLightBrightness;
    }

    public final int getSearchLightStatus() {
        return this.SearchLightStatus;
    }

    public final int getSystemStatus() {
        return this.SystemStatus;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Each value's position follows from the reads before it, so inserting, removing or
        // reordering a read shifts every later field.
        ByteReader lEBuffer = new ByteReader(buffer);
        this.Mode = lEBuffer.readUnsignedByte();
        this.SystemStatus = lEBuffer.readUnsignedByte();
        this.MotorSpeedStatus = lEBuffer.readUnsignedByte();
        this.MaterielStatus = lEBuffer.readUnsignedByte();
        this.MotorCurrentStatus = lEBuffer.readUnsignedByte();
        this.SearchLightStatus = lEBuffer.readUnsignedByte();
        this.SearchLightBrightness = lEBuffer.readUnsignedByte();
        this.IndicatorColor = lEBuffer.readUnsignedByte();
        // Motor speed and current follow the eight status bytes as unsigned 16-bit reads.
        this.MotorRPM = lEBuffer.readUnsignedShort();
        this.MotorCurrent = lEBuffer.readUnsignedShort();
        // Fills indices 0 to 7 of the existing array instead of allocating a new one, so callers
        // holding the array see the new readings.
        for (int i = 0; i <= 7; i++) {
            this.FanSpeeds[i] = lEBuffer.readUnsignedShort();
        }
        // Four single-byte statuses follow the fan speeds, then the disconnect time as an unsigned
        // 32-bit read.
        this.FanStatus = lEBuffer.readUnsignedByte();
        this.OnlineStatus = lEBuffer.readUnsignedByte();
        this.RollerNumber = lEBuffer.readUnsignedByte();
        this.RollerStatus = lEBuffer.readUnsignedByte();
        this.DisconnectTime = lEBuffer.readUnsignedInt();
    }

    public final void setDisconnectTime(long disconnectTime) {
        this.DisconnectTime = disconnectTime;
    }

    public final void setFanSpeeds(int[] fanSpeeds) {
        // Rejects null so that setBuffer always has an array to fill; the array must also hold at
        // least eight entries.
        Intrinsics.checkNotNullParameter(fanSpeeds, "<set-?>");
        this.FanSpeeds = fanSpeeds;
    }

    public final void setFanStatus(int fanStatus) {
        this.FanStatus = fanStatus;
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.IndicatorColor = indicatorColor;
    }

    public final void setMaterielStatus(int materielStatus) {
        this.MaterielStatus = materielStatus;
    }

    public final void setMode(int mode) {
        this.Mode = mode;
    }

    public final void setMotorCurrent(int motorCurrent) {
        this.MotorCurrent = motorCurrent;
    }

    public final void setMotorCurrentStatus(int motorCurrentStatus) {
        this.MotorCurrentStatus = motorCurrentStatus;
    }

    public final void setMotorRPM(int motorRPM) {
        this.MotorRPM = motorRPM;
    }

    public final void setMotorSpeedStatus(int motorSpeedStatus) {
        this.MotorSpeedStatus = motorSpeedStatus;
    }

    public final void setOnlineStatus(int onlineStatus) {
        this.OnlineStatus = onlineStatus;
    }

    public final void setRollerNumber(int rollerNumber) {
        this.RollerNumber = rollerNumber;
    }

    public final void setRollerStatus(int rollerStatus) {
        this.RollerStatus = rollerStatus;
    }

    public final void setSearchLightBrightness(int searchLightBrightness) {
        this.SearchLightBrightness = searchLightBrightness;
    }

    public final void setSearchLightStatus(int searchLightStatus) {
        this.SearchLightStatus = searchLightStatus;
    }

    public final void setSystemStatus(int systemStatus) {
        this.SystemStatus = systemStatus;
    }
}
