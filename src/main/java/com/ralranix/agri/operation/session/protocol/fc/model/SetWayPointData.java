/*
 * Serializes one waypoint in one of two layouts chosen by mVersion. Version 0 or below gives a
 * 17-byte layout built by hand. Any positive version gives a 25-byte ByteReader layout that also
 * carries height type, heading, avoid and six parameters. Coordinates are given in degrees and
 * scaled by 1e7, height and speed are scaled by 10, and each double is truncated to an int. The
 * version comes from the constructor or from setVersion and must be set before getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetWayPointData implements BufferSerializable {

    private int index;
    private double longitude;
    private double latitude;
    private double height;
    private double speed;
    private int type;
    private int heightType;
    private int headType;
    private int heading;
    /**
     * Defaults to 0, which selects the short layout.
     */
    private int mVersion = 0;
    private int param0;
    private int param1;
    private int param2;
    private int param3;
    private int param4;
    private int param5;
    private int avoid;

    public SetWayPointData() {
        this(0);
    }

    public SetWayPointData(int version) {
        this.mVersion = version;
    }

    @Override
    public byte[] getBuffer() {
        // The legacy layout is little-endian and fills indices 0 to 13; indices 14 to 16 stay 0.
        // heightType, heading, avoid and the params are not sent.
        if (mVersion <= 0) {
            byte[] buffer = new byte[17];
            int index = 0;
            buffer[index++] = (byte) this.index;

            // Example: longitude 113.1234567 becomes 1131234567, sent low byte first. The cast
            // truncates toward zero, and 180 degrees (1.8e9) still fits in an int.
            int longitude = (int) (this.longitude * 1e7);
            buffer[index++] = (byte)(longitude);
            buffer[index++] = (byte)(longitude>>8);
            buffer[index++] = (byte)(longitude>>16);
            buffer[index++] = (byte)(longitude>>24);

            int latitude = (int) (this.latitude * 1e7);
            buffer[index++] = (byte)(latitude);
            buffer[index++] = (byte)(latitude>>8);
            buffer[index++] = (byte)(latitude>>16);
            buffer[index++] = (byte)(latitude>>24);

            // A height of 12.34 becomes 123 (12.34 × 10, truncated), written as two bytes with the
            // low byte first.
            int height = (int) (this.height * 10);
            buffer[index++] = (byte)(height);
            buffer[index++] = (byte)(height>>8);

            // Speed keeps only its low 8 bits: 5.5 sends 55, but 25.6 gives 256, which is sent as
            // 0.
            buffer[index++] = (byte) ((int) (speed * 10));
            buffer[index++] = (byte) type;
            buffer[index++] = (byte) headType;
            return buffer;
        } else {
            ByteReader reader = new ByteReader(25);
            reader.writeUnsignedByte(index);
            reader.writeInt((int) (longitude * 1e7));
            reader.writeInt((int) (latitude * 1e7));
            reader.writeShort((int) (height * 10));
            reader.writeUnsignedByte((int) (10 * speed));
            reader.writeUnsignedByte(type);
            // avoid is ORed into the head type byte, so the two values must use separate bits:
            // headType 0x01 with avoid 0x10 sends 0x11.
            reader.writeUnsignedByte(headType | avoid);
            reader.writeUnsignedByte(heightType);
            reader.writeShort(heading);
            reader.writeUnsignedByte(param0);
            reader.writeUnsignedByte(param1);
            reader.writeUnsignedByte(param2);
            reader.writeUnsignedByte(param3);
            reader.writeUnsignedShortValue(param4);
            reader.writeUnsignedShortValue(param5);

            return reader.buffer;
        }
    }

    /**
     * avoid only reaches the wire in the positive-version layout.
     */
    public SetWayPointData setAvoid(int avoid) {
        this.avoid = avoid;
        return this;
    }

    public SetWayPointData setHeadType(int headType) {
        this.headType = headType;
        return this;
    }

    public SetWayPointData setHeading(int heading) {
        this.heading = heading;
        return this;
    }

    public SetWayPointData setHeight(double height) {
        this.height = height;
        return this;
    }

    public SetWayPointData setHeightType(int heightType) {
        this.heightType = heightType;
        return this;
    }

    public SetWayPointData setIndex(int index) {
        this.index = index;
        return this;
    }

    public SetWayPointData setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public SetWayPointData setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public SetWayPointData setParam0(int param0) {
        this.param0 = param0;
        return this;
    }

    public SetWayPointData setParam1(int param1) {
        this.param1 = param1;
        return this;
    }

    public SetWayPointData setParam2(int param2) {
        this.param2 = param2;
        return this;
    }

    public SetWayPointData setParam3(int param3) {
        this.param3 = param3;
        return this;
    }

    public SetWayPointData setParam4(int param4) {
        this.param4 = param4;
        return this;
    }

    public SetWayPointData setParam5(int param5) {
        this.param5 = param5;
        return this;
    }

    public SetWayPointData setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public SetWayPointData setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Switches the layout produced by the next getBuffer call; 0 or a negative value picks the
     * 17-byte form.
     */
    public SetWayPointData setVersion(int version) {
        mVersion = version;
        return this;
    }
}
