/*
 * Holds a flight-controller configuration of four float gains and a set of integer settings, and
 * serializes it into a 40-byte array. Fields are public and can be set directly, through chainable
 * setters, or all at once by toDefault. getBuffer writes them in a fixed order that differs from
 * the declaration order. toString lists them in that same write order. Nothing is range-checked,
 * so each value goes to the writer as it stands.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * No constructor is declared, so a new instance has every field at 0 until setters or toDefault
 * run.
 */
public class SetFCConfig2Data implements BufferSerializable {
    public int AircraftType;
    public int BatterySeries;
    public int ESCType;
    public int GPSPositionX;
    public int GPSPositionY;
    public int GPSPositionZ;
    public int HasError;
    public float HeightGain;
    public int IMUPositionX;
    public int IMUPositionY;
    public int IMUPositionZ;
    public float PitchGain;
    public int ProductType;
    public float RollGain;
    public int SafeVoltageL1;
    public int SafeVoltageL2;
    public int SafetyHeight;
    public int SafetyType;
    public int StickMode;
    public float YawGain;

    @Override
    public byte[] getBuffer() {
        // The writes cover 36 bytes: four floats (16), four unsigned shorts (8), six unsigned
        // bytes (6) and six writeByte values (6). The last 4 of the 40 allocated bytes receive no
        // field.
        ByteReader byteWritter = new ByteReader(40);
        byteWritter.writeFloat(this.RollGain);
        byteWritter.writeFloat(this.PitchGain);
        byteWritter.writeFloat(this.YawGain);
        byteWritter.writeFloat(this.HeightGain);
        // AircraftType through ESCType go out as unsigned shorts from offset 16, even though the
        // fields and setters take any int.
        byteWritter.writeUnsignedShortValue(this.AircraftType);
        byteWritter.writeUnsignedShortValue(this.SafetyType);
        byteWritter.writeUnsignedShortValue(this.SafetyHeight);
        byteWritter.writeUnsignedShortValue(this.ESCType);
        // Offsets 24 to 29 hold the two voltages, the error flag, the product type, the battery
        // series and the stick mode as unsigned bytes.
        byteWritter.writeUnsignedByte(this.SafeVoltageL1);
        byteWritter.writeUnsignedByte(this.SafeVoltageL2);
        byteWritter.writeUnsignedByte(this.HasError);
        byteWritter.writeUnsignedByte(this.ProductType);
        byteWritter.writeUnsignedByte(this.BatterySeries);
        byteWritter.writeUnsignedByte(this.StickMode);
        // The IMU and GPS position values use writeByte rather than writeUnsignedByte, at offsets
        // 30 to 35.
        byteWritter.writeByte(this.IMUPositionX);
        byteWritter.writeByte(this.IMUPositionY);
        byteWritter.writeByte(this.IMUPositionZ);
        byteWritter.writeByte(this.GPSPositionX);
        byteWritter.writeByte(this.GPSPositionY);
        byteWritter.writeByte(this.GPSPositionZ);
        return byteWritter.buffer;
    }

    /**
     * Each setter stores its value and returns this, so a config can be built in one chain, as in
     * new SetFCConfig2Data().setRollGain(1.2f).setStickMode(1). Values are read only when
     * getBuffer runs.
     */
    public SetFCConfig2Data setAircraftType(int aircraftType) {
        this.AircraftType = aircraftType;
        return this;
    }

    public SetFCConfig2Data setBatterySeries(int batterySeries) {
        this.BatterySeries = batterySeries;
        return this;
    }

    public SetFCConfig2Data setESCType(int escType) {
        this.ESCType = escType;
        return this;
    }

    public SetFCConfig2Data setGPSPositionX(int gpsPositionX) {
        this.GPSPositionX = gpsPositionX;
        return this;
    }

    public SetFCConfig2Data setGPSPositionY(int gpsPositionY) {
        this.GPSPositionY = gpsPositionY;
        return this;
    }

    public SetFCConfig2Data setGPSPositionZ(int gpsPositionZ) {
        this.GPSPositionZ = gpsPositionZ;
        return this;
    }

    public SetFCConfig2Data setHasError(int hasError) {
        this.HasError = hasError;
        return this;
    }

    public SetFCConfig2Data setHeightGain(float heightGain) {
        this.HeightGain = heightGain;
        return this;
    }

    public SetFCConfig2Data setIMUPositionX(int imuPositionX) {
        this.IMUPositionX = imuPositionX;
        return this;
    }

    public SetFCConfig2Data setIMUPositionY(int imuPositionY) {
        this.IMUPositionY = imuPositionY;
        return this;
    }

    public SetFCConfig2Data setIMUPositionZ(int imuPositionZ) {
        this.IMUPositionZ = imuPositionZ;
        return this;
    }

    public SetFCConfig2Data setPitchGain(float pitchGain) {
        this.PitchGain = pitchGain;
        return this;
    }

    public SetFCConfig2Data setProductType(int productType) {
        this.ProductType = productType;
        return this;
    }

    public SetFCConfig2Data setRollGain(float rollGain) {
        this.RollGain = rollGain;
        return this;
    }

    public SetFCConfig2Data setSafeVoltageL1(int safeVoltageL1) {
        this.SafeVoltageL1 = safeVoltageL1;
        return this;
    }

    public SetFCConfig2Data setSafeVoltageL2(int safeVoltageL2) {
        this.SafeVoltageL2 = safeVoltageL2;
        return this;
    }

    public SetFCConfig2Data setSafetyHeight(int safetyHeight) {
        this.SafetyHeight = safetyHeight;
        return this;
    }

    public SetFCConfig2Data setSafetyType(int safetyType) {
        this.SafetyType = safetyType;
        return this;
    }

    public SetFCConfig2Data setStickMode(int stickMode) {
        this.StickMode = stickMode;
        return this;
    }

    public SetFCConfig2Data setYawGain(float yawGain) {
        this.YawGain = yawGain;
        return this;
    }

    /**
     * Overwrites every field, so any earlier values are lost. After this call getBuffer starts
     * with the floats 1.4, 1.4, 1.0 and 1.0, followed by 1, 1, 3 and 0 in the four unsigned
     * shorts, and then 36 and 35 as the voltages. It returns void, so it cannot sit inside a
     * setter chain.
     */
    public void toDefault(){
        RollGain=1.4f;
        PitchGain=1.4f;
        YawGain=1.0f;
        HeightGain=1.0f;
        AircraftType=1;
        SafetyType=1;
        SafetyHeight=3;
        ESCType=0;
        SafeVoltageL1=36;
        SafeVoltageL2=35;
        HasError=0;
        ProductType=1;
        BatterySeries=0;
        StickMode=2;
        IMUPositionX=0;
        IMUPositionY=0;
        IMUPositionZ=0;
        GPSPositionX=0;
        GPSPositionY=0;
        GPSPositionZ=0;

    }

    @Override
    public String toString() {
        // Labels the text SetFCConfigCommand2 and lists the fields in getBuffer's write order, so
        // a logged line can be matched against the bytes field by field.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SetFCConfigCommand2{");
        stringBuilder.append("RollGain=").append(this.RollGain);
        stringBuilder.append(", PitchGain=").append(this.PitchGain);
        stringBuilder.append(", YawGain=").append(this.YawGain);
        stringBuilder.append(", HeightGain=").append(this.HeightGain);
        stringBuilder.append(", AircraftType=").append(this.AircraftType);
        stringBuilder.append(", SafetyType=").append(this.SafetyType);
        stringBuilder.append(", SafetyHeight=").append(this.SafetyHeight);
        stringBuilder.append(", ESCType=").append(this.ESCType);
        stringBuilder.append(", SafeVoltageL1=").append(this.SafeVoltageL1);
        stringBuilder.append(", SafeVoltageL2=").append(this.SafeVoltageL2);
        stringBuilder.append(", HasError=").append(this.HasError);
        stringBuilder.append(", ProductType=").append(this.ProductType);
        stringBuilder.append(", BatterySeries=").append(this.BatterySeries);
        stringBuilder.append(", StickMode=").append(this.StickMode);
        stringBuilder.append(", IMUPositionX=").append(this.IMUPositionX);
        stringBuilder.append(", IMUPositionY=").append(this.IMUPositionY);
        stringBuilder.append(", IMUPositionZ=").append(this.IMUPositionZ);
        stringBuilder.append(", GPSPositionX=").append(this.GPSPositionX);
        stringBuilder.append(", GPSPositionY=").append(this.GPSPositionY);
        stringBuilder.append(", GPSPositionZ=").append(this.GPSPositionZ);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
