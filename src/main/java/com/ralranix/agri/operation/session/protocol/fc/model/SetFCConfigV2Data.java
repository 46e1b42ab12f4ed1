/*
 * Serializes an extended flight-controller configuration into a 40-byte array, using the same
 * order and the same writer calls as SetFCConfig2Data. Here the fields are private with lowercase
 * names and are set only through chainable setters. No constructor, toDefault or toString is
 * declared, so an instance starts with every field at 0. A caller must set each value it needs
 * before calling getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetFCConfigV2Data implements BufferSerializable {
    private int aircraftType;
    private int batteryseries;
    private int escType;
    private int gpspositionx;
    private int gpspositiony;
    private int gpspositionz;
    private int hasError;
    private float heightGain;
    private int imupositionx;
    private int imupositiony;
    private int imupositionz;
    private float pitchGain;
    private int producttype;
    private float rollGain;
    private int safeVoltageL1;
    private int safeVoltageL2;
    private int safetyHeight;
    private int safetyType;
    private int stickmode;
    private float yawGain;

    @Override
    public byte[] getBuffer() {
        // The 20 writes cover offsets 0 to 35: gains at 0 to 15, four unsigned shorts at 16 to 23,
        // six unsigned bytes at 24 to 29 and six writeByte values at 30 to 35. The final 4 bytes
        // carry no field.
        ByteReader byteWritter = new ByteReader(40);
        byteWritter.writeFloat(this.rollGain);
        byteWritter.writeFloat(this.pitchGain);
        byteWritter.writeFloat(this.yawGain);
        byteWritter.writeFloat(this.heightGain);
        byteWritter.writeUnsignedShortValue(this.aircraftType);
        byteWritter.writeUnsignedShortValue(this.safetyType);
        byteWritter.writeUnsignedShortValue(this.safetyHeight);
        byteWritter.writeUnsignedShortValue(this.escType);
        byteWritter.writeUnsignedByte(this.safeVoltageL1);
        byteWritter.writeUnsignedByte(this.safeVoltageL2);
        // hasError, producttype, batteryseries and stickmode sit between the voltages and the
        // position bytes. Reordering these calls would move every later byte.
        byteWritter.writeUnsignedByte(this.hasError);
        byteWritter.writeUnsignedByte(this.producttype);
        byteWritter.writeUnsignedByte(this.batteryseries);
        byteWritter.writeUnsignedByte(this.stickmode);
        // The position values go through writeByte, unlike the unsigned flag bytes above them.
        byteWritter.writeByte(this.imupositionx);
        byteWritter.writeByte(this.imupositiony);
        byteWritter.writeByte(this.imupositionz);
        byteWritter.writeByte(this.gpspositionx);
        byteWritter.writeByte(this.gpspositiony);
        byteWritter.writeByte(this.gpspositionz);
        return byteWritter.buffer;
    }

    /**
     * The setters keep the fields' own spelling, such as setBatteryseries and setGpspositionx.
     * Each returns this for chaining, as in new
     * SetFCConfigV2Data().setRollGain(1.4f).setStickmode(2).
     */
    public SetFCConfigV2Data setAircraftType(int aircraftType) {
        this.aircraftType = aircraftType;
        return this;
    }

    public SetFCConfigV2Data setBatteryseries(int batteryseries) {
        this.batteryseries = batteryseries;
        return this;
    }

    public SetFCConfigV2Data setEscType(int escType) {
        this.escType = escType;
        return this;
    }

    public SetFCConfigV2Data setGpspositionx(int gpspositionx) {
        this.gpspositionx = gpspositionx;
        return this;
    }

    public SetFCConfigV2Data setGpspositiony(int gpspositiony) {
        this.gpspositiony = gpspositiony;
        return this;
    }

    public SetFCConfigV2Data setGpspositionz(int gpspositionz) {
        this.gpspositionz = gpspositionz;
        return this;
    }

    public SetFCConfigV2Data setHasError(int hasError) {
        this.hasError = hasError;
        return this;
    }

    public SetFCConfigV2Data setHeightGain(float heightGain) {
        this.heightGain = heightGain;
        return this;
    }

    public SetFCConfigV2Data setImupositionx(int imupositionx) {
        this.imupositionx = imupositionx;
        return this;
    }

    public SetFCConfigV2Data setImupositiony(int imupositiony) {
        this.imupositiony = imupositiony;
        return this;
    }

    public SetFCConfigV2Data setImupositionz(int imupositionz) {
        this.imupositionz = imupositionz;
        return this;
    }

    public SetFCConfigV2Data setPitchGain(float pitchGain) {
        this.pitchGain = pitchGain;
        return this;
    }

    public SetFCConfigV2Data setProducttype(int producttype) {
        this.producttype = producttype;
        return this;
    }

    public SetFCConfigV2Data setRollGain(float rollGain) {
        this.rollGain = rollGain;
        return this;
    }

    public SetFCConfigV2Data setSafeVoltageL1(int safeVoltageL1) {
        this.safeVoltageL1 = safeVoltageL1;
        return this;
    }

    public SetFCConfigV2Data setSafeVoltageL2(int safeVoltageL2) {
        this.safeVoltageL2 = safeVoltageL2;
        return this;
    }

    public SetFCConfigV2Data setSafetyHeight(int safetyHeight) {
        this.safetyHeight = safetyHeight;
        return this;
    }

    public SetFCConfigV2Data setSafetyType(int safetyType) {
        this.safetyType = safetyType;
        return this;
    }

    public SetFCConfigV2Data setStickmode(int stickmode) {
        this.stickmode = stickmode;
        return this;
    }

    public SetFCConfigV2Data setYawGain(float yawGain) {
        this.yawGain = yawGain;
        return this;
    }
}
