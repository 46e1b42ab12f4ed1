/*
 * Decodes one fixed-layout binary telemetry record into public fields. setBuffer walks a
 * ByteReader once from the start of the array and assigns each field in turn, so the order of the
 * reads is the wire layout. toString dumps every decoded field for logging. Values are stored as
 * read, with no range checks.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCDataResult implements BufferDeserializable {

    /**
     * FlightTime is long because an unsigned 32-bit read can reach 4294967295, which does not fit
     * in int.
     */
    public long FlightTime;
    /**
     * One-byte unsigned reads are kept in short so raw values 128 to 255 stay positive instead of
     * wrapping negative as a byte would.
     */
    public short RCType;
    public short RCRSSI;
    public short FlightMode;
    public short FlightStatus;
    public short DiffAge;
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
    public int Voltage;
    public int AbsoluteHeight;
    public short FixMode;
    public short SonarEnabled;


    @Override
    public void setBuffer(byte[] bytes) {
        // A null buffer or one shorter than 48 bytes leaves every field at its previous value
        // (zero on a fresh object) and signals nothing, so a caller cannot tell a rejected buffer
        // from a record of zeros.
        if(bytes == null)
            return;
        // 48 is the sum of the reads below: 16 bytes of header fields, 20 bytes of five ints, 6 of
        // three signed shorts, 4 of two unsigned shorts and 2 trailing bytes; bytes past 48 are
        // ignored.
        if(bytes.length < 48)
            return;

        ByteReader br = new ByteReader(bytes);

        this.FlightTime = br.readUnsignedInt();
        this.RCType = br.readUnsignedByte();
        // readByte keeps the sign, so RCRSSI and FlightStatus can be negative, e.g. a raw 0xB0
        // arrives as -80, while the unsigned reads around them give 0 to 255.
        this.RCRSSI = (short) br.readByte();
        this.FlightMode = br.readUnsignedByte();
        this.FlightStatus = (short) br.readByte();
        this.DiffAge = br.readUnsignedByte();
        this.HeadingAccuracy = br.readUnsignedByte();
        // SensorState and StationID are signed two-byte reads, so a raw 0xFFFF gives -1.
        this.SensorState = br.readShort();
        this.StationID = br.readShort();
        this.SatelliteNumber = br.readUnsignedByte();
        this.SatelliteAccuracy = br.readUnsignedByte();

        this.HomeLongitude = br.readInt();
        this.HomeLatitude = br.readInt();
        this.Longitude = br.readInt();
        this.Latitude = br.readInt();
        this.Height = br.readInt();

        // Heading, GroundSpeed and DownSpeed are signed two-byte values widened to int (-32768 to
        // 32767), while Voltage and AbsoluteHeight below are unsigned (0 to 65535).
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
