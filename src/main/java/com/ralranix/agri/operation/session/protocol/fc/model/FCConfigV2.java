/*
 * Parses the same 40-byte configuration layout as FCConfig2Data.setBuffer into its own public
 * fields, with no request side. The first 27 bytes follow FCConfig's order. Three more unsigned
 * bytes follow, then six signed position bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCConfigV2 implements BufferDeserializable {

    public float RollGain;
    public float PitchGain;
    public float YawGain;
    public float HeightGain;
    public int AircraftType;
    public int SafetyType;
    public int SafetyHeight;
    public int EscType;
    public int SafeVoltageL1;
    public int SafeVoltageL2;
    public int HasError;
    public int ProductType;
    public int BatterySeries;
    public int StickMode;
    public int IMUPositionX;
    public int IMUPositionY;
    public int IMUPositionZ;
    public int GPSPositionX;
    public int GPSPositionY;
    public int GPSPositionZ;

    @Override
    public void setBuffer(byte[] buffer) {
        // A null buffer, or any length other than 40, leaves every field unchanged.
        if (buffer == null) {
            return;
        }
        if (buffer.length != 40) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);

        RollGain = byteReader.readFloat();
        PitchGain = byteReader.readFloat();
        YawGain = byteReader.readFloat();
        HeightGain = byteReader.readFloat();
        // Read as unsigned 16-bit values, 0..65535.
        AircraftType = byteReader.readUnsignedShort();
        SafetyType = byteReader.readUnsignedShort();
        SafetyHeight = byteReader.readUnsignedShort();
        EscType = byteReader.readUnsignedShort();
        SafeVoltageL1 = byteReader.readUnsignedByte();
        SafeVoltageL2 = byteReader.readUnsignedByte();
        HasError = byteReader.readUnsignedByte();
        // Read as unsigned bytes, 0..255.
        ProductType = byteReader.readUnsignedByte();
        BatterySeries = byteReader.readUnsignedByte();
        StickMode = byteReader.readUnsignedByte();
        // Read as signed bytes, so values range from -128 to 127.
        IMUPositionX = byteReader.readByte();
        IMUPositionY = byteReader.readByte();
        IMUPositionZ = byteReader.readByte();
        GPSPositionX = byteReader.readByte();
        GPSPositionY = byteReader.readByte();
        // The last field ends at byte 36; the 4 bytes after it are not read.
        GPSPositionZ = byteReader.readByte();
    }


    @Override
    public String toString() {
        return "Result{" +
                "RollGain=" + RollGain +
                ", PitchGain=" + PitchGain +
                ", YawGain=" + YawGain +
                ", HeightGain=" + HeightGain +
                ", AircraftType=" + AircraftType +
                ", SafetyType=" + SafetyType +
                ", SafetyHeight=" + SafetyHeight +
                ", EscType=" + EscType +
                ", SafeVoltageL1=" + SafeVoltageL1 +
                ", SafeVoltageL2=" + SafeVoltageL2 +
                ", HasError=" + HasError +
                ", ProductType=" + ProductType +
                ", BatterySeries=" + BatterySeries +
                ", StickMode=" + StickMode +
                ", IMUPositionX=" + IMUPositionX +
                ", IMUPositionY=" + IMUPositionY +
                ", IMUPositionZ=" + IMUPositionZ +
                ", GPSPositionX=" + GPSPositionX +
                ", GPSPositionY=" + GPSPositionY +
                ", GPSPositionZ=" + GPSPositionZ +
                '}';
    }
}
