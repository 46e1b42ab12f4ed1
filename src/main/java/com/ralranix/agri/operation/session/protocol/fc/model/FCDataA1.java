/*
 * Parses a 48-byte telemetry frame through ByteReader, in a fixed read order: flight time, radio
 * and mode bytes, three angles, satellite bytes, home and current coordinates, height, heading,
 * speeds, voltage, absolute height and two flag bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCDataA1 implements BufferDeserializable {

    public long flightTime;

    public int rcType;
    public int rcRssi;
    public int flightMode;
    public int flightStatus;
    public int rollAngle;
    public int pitchAngle;
    public int yawAngle;
    public int satelliteNumber;
    public int satelliteAccuracy;
    public int homeLongitude;
    public int homeLatitude;
    public int longitude;
    public int latitude;
    public int height;
    public int heading;
    public int groundSpeed;
    public int downSpeed;
    public int voltage;
    public int absoluteHeight;
    public int fixMode;
    public int sonarEnabled;


    @Override
    public void setBuffer(byte[] buffer) {
        // A null buffer, or any length other than 48, returns silently and leaves all fields at
        // their previous values.
        if (buffer == null) {
            return;
        }
        if (buffer.length != 48) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);

        // Read as an unsigned 32-bit value into a long, so it stays non-negative.
        flightTime = byteReader.readUnsignedInt();
        rcType = byteReader.readUnsignedByte();
        // rcRssi and flightStatus are read as signed bytes, so they can be negative, unlike the
        // unsigned rcType and flightMode around them.
        rcRssi = byteReader.readByte();
        flightMode = byteReader.readUnsignedByte();
        flightStatus = byteReader.readByte();
        // The angles are signed 16-bit values, -32768..32767.
        rollAngle = byteReader.readShort();
        pitchAngle = byteReader.readShort();
        yawAngle = byteReader.readShort();

        satelliteNumber = byteReader.readUnsignedByte();
        satelliteAccuracy = byteReader.readUnsignedByte();
        // The coordinates are signed 32-bit values, so negative values are kept.
        homeLongitude = byteReader.readInt();
        homeLatitude = byteReader.readInt();

        longitude = byteReader.readInt();
        latitude = byteReader.readInt();
        height = byteReader.readInt();
        heading = byteReader.readShort();

        groundSpeed = byteReader.readShort();
        downSpeed = byteReader.readShort();
        // voltage and absoluteHeight are unsigned 16-bit, 0..65535, while the two speeds before
        // them are signed.
        voltage = byteReader.readUnsignedShort();
        absoluteHeight = byteReader.readUnsignedShort();

        fixMode = byteReader.readUnsignedByte();
        // This read takes the last of the 48 bytes: 8 header bytes, 6 of angles, 2 satellite
        // bytes, 20 of coordinates and height, 10 of shorts, and 2 flag bytes.
        sonarEnabled = byteReader.readUnsignedByte();
    }
}
