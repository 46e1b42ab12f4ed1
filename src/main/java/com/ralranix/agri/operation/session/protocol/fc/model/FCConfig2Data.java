/*
 * Serves as both the request and the reply for a 40-byte configuration block. getBuffer sends a
 * single version byte, and setBuffer parses the reply. The reply layout extends the FCConfig
 * layout with product, battery and stick-mode bytes and six signed position bytes. The no-argument
 * constructor sets version 1, and version(byte) can change it before getBuffer is called.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCConfig2Data implements BufferSerializable, BufferDeserializable {

    /**
     * The only field that getBuffer sends; setBuffer never changes it.
     */
    private byte version;
    public float RollGain;
    public float PitchGain;
    public float YawGain;
    public float HeightGain;
    public int AircraftType;
    public int SafetyType;
    public int SafetyHeight;
    public int ESCType;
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

    public FCConfig2Data() {
        // Delegates to the byte constructor with version 1.
        this((byte) 1);
    }

    @Override
    public byte[] getBuffer() {
        // The request frame is exactly one byte long.
        return new byte[]{version};
    }


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // Any length other than 40 is ignored silently, and all parsed fields keep their previous
        // values.
        if (buffer.length != 40) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);

        RollGain = byteReader.readFloat();
        PitchGain = byteReader.readFloat();
        YawGain = byteReader.readFloat();
        HeightGain = byteReader.readFloat();
        // These four fields are read as unsigned 16-bit values, 0..65535.
        AircraftType = byteReader.readUnsignedShort();
        SafetyType = byteReader.readUnsignedShort();
        SafetyHeight = byteReader.readUnsignedShort();
        ESCType = byteReader.readUnsignedShort();
        SafeVoltageL1 = byteReader.readUnsignedByte();
        SafeVoltageL2 = byteReader.readUnsignedByte();
        HasError = byteReader.readUnsignedByte();
        ProductType = byteReader.readUnsignedByte();
        BatterySeries = byteReader.readUnsignedByte();
        StickMode = byteReader.readUnsignedByte();
        // The position fields use the signed readByte, so they range from -128 to 127, unlike the
        // unsigned bytes before them.
        IMUPositionX = byteReader.readByte();
        IMUPositionY = byteReader.readByte();
        IMUPositionZ = byteReader.readByte();
        GPSPositionX = byteReader.readByte();
        GPSPositionY = byteReader.readByte();
        // The reads use 16 + 8 + 6 + 6 = 36 bytes, so the last 4 of the 40 bytes are not read.
        GPSPositionZ = byteReader.readByte();
    }

    /**
     * Returns this, so a version can be chained before getBuffer.
     */
    public FCConfig2Data version(byte version) {
        this.version = version;
        return this;
    }

    public FCConfig2Data(byte version) {
        this.version = version;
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
                ", ESCType=" + ESCType +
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
                "} ";
    }
}
