/*
 * Decodes a second variant of the telemetry record read by FCDataResult. The read sequence differs
 * only at DiffAge, which takes two bytes instead of one, so every later field sits one byte
 * further on and the record needs 49 bytes. setBuffer reads forward through a ByteReader in the
 * order below, which is the wire layout, and toString prints the decoded fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCDataResultV2 implements BufferDeserializable {

    public long FlightTime;
    public short RCType;
    public short RCRSSI;
    public short FlightMode;
    public short FlightStatus;
    /**
     * DiffAge is int because its unsigned two-byte read spans 0 to 65535, beyond what short holds.
     */
    public int DiffAge;
    public short HeadingAccuracy;
    public short SensorState;
    public short StationID;
    public int SatelliteNumber;
    public int SatelliteAccuracy;
    public int HomeLongitude;
    public int HomeLatitude;
    public int Longitude;
    public int Latitude;
    public int Height;
    public int Heading;
    public int GroundSpeed;
    public int DownSpeed;
    public int xV,yV;
    public int Voltage;
    public int AbsoluteHeight;
    public short FixMode;
    public short SonarEnabled;


    @Override
    public void setBuffer(byte[] bytes) {
        // A null buffer or one under 49 bytes returns without changing any field.
        if(bytes == null)
            return;
        // 49 is FCDataResult's 48-byte layout plus one byte for the wider DiffAge; bytes past 49
        // are ignored.
        if(bytes.length < 49)
            return;

        ByteReader br = new ByteReader(bytes);

        this.FlightTime = br.readUnsignedInt();
        this.RCType = br.readUnsignedByte();
        // readByte keeps the sign, so RCRSSI and FlightStatus can be negative, e.g. a raw 0xB0
        // reads as -80.
        this.RCRSSI = (short) br.readByte();
        this.FlightMode = br.readUnsignedByte();
        this.FlightStatus = (short) br.readByte();
        // From here on offsets differ from FCDataResult by one: HomeLongitude starts at byte 17
        // here (4+1+1+1+1+2+1+2+2+1+1) versus byte 16 there.
        this.DiffAge = br.readUnsignedShort();
        this.HeadingAccuracy = br.readUnsignedByte();
        this.SensorState = br.readShort();
        this.StationID = br.readShort();
        this.SatelliteNumber = br.readUnsignedByte();
        this.SatelliteAccuracy = br.readUnsignedByte();

        this.HomeLongitude = br.readInt();
        this.HomeLatitude = br.readInt();
        this.Longitude = br.readInt();
        this.Latitude = br.readInt();
        this.Height = br.readInt();

        // Heading, GroundSpeed and DownSpeed are signed (-32768 to 32767); Voltage and
        // AbsoluteHeight are unsigned (0 to 65535).
        this.Heading = br.readShort();
        this.GroundSpeed = br.readShort();
        this.DownSpeed = br.readShort();
        this.Voltage = br.readUnsignedShort();
        this.AbsoluteHeight = br.readUnsignedShort();
        this.FixMode = br.readUnsignedByte();
        this.SonarEnabled = br.readUnsignedByte();
    }

    @Override
    public String toString() {
        // The label "Result" is the same as FCDataResult's, so a log line alone does not tell the
        // two variants apart.
        return "Result{" +
                "FlightTime=" + FlightTime +
                ", RCType=" + RCType +
                ", RCRSSI=" + RCRSSI +
                ", FlightMode=" + FlightMode +
                ", FlightStatus=" + FlightStatus +
                ", DiffAge=" + DiffAge +
                ", HeadingAccuracy=" + HeadingAccuracy +
                ", SensorState=" + SensorState +
                ", StationID=" + StationID +
                ", SatelliteNumber=" + SatelliteNumber +
                ", SatelliteAccuracy=" + SatelliteAccuracy +
                ", HomeLongitude=" + HomeLongitude +
                ", HomeLatitude=" + HomeLatitude +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Height=" + Height +
                ", Heading=" + Heading +
                ", GroundSpeed=" + GroundSpeed +
                ", DownSpeed=" + DownSpeed +
                ", Voltage=" + Voltage +
                ", AbsoluteHeight=" + AbsoluteHeight +
                ", FixMode=" + FixMode +
                ", SonarEnabled=" + SonarEnabled +
                '}';
    }
}
