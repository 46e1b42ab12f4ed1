/*
 * Serializes a tap-and-go target for the flight controller through a 36-byte ByteReader. Chained
 * setters store values exactly as given, and any field that is never set is written as 0.
 * getBuffer writes the same field sequence that TapAndGoResult.setBuffer reads back, using the
 * matching write methods, so the two classes must change together.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetTapAndGoToFCData implements BufferSerializable {

    private int Index;
    private int Priority;
    private int Type;
    private int HeightType;
    /**
     * Longitude and Latitude are stored as already-scaled ints and written as they are, unlike
     * SetWayPointData, which multiplies degrees by 1e7 itself.
     */
    private int Longitude;
    private int Latitude;
    private int Height;
    private int GroundHeight;
    private int Yaw;
    private int YawType;

    private int HoldTime;
    private int CurveType;
    private int MaxSpeed;
    /**
     * Vx, Vy and Vz go through writeShort and so may be negative, while MaxSpeed and MaxAcc go out
     * as unsigned bytes.
     */
    private int Vx;
    private int Vy;
    private int Vz;
    private int MaxAcc;
    private int Mode;

    @Override
    public byte[] getBuffer() {
        ByteReader reader = new ByteReader(36);
        // The order is fixed: four unsigned bytes, two ints, three shorts, four unsigned bytes,
        // three shorts, then two unsigned bytes. Reordering these writes breaks the receiver and
        // TapAndGoResult.
        reader.writeUnsignedByte(Index);
        reader.writeUnsignedByte(Priority);
        reader.writeUnsignedByte(Type);
        reader.writeUnsignedByte(HeightType);
        reader.writeInt(Longitude);
        reader.writeInt(Latitude);
        reader.writeShort(Height);
        reader.writeShort(GroundHeight);
        reader.writeShort(Yaw);
        reader.writeUnsignedByte(YawType);
        reader.writeUnsignedByte(HoldTime);
        reader.writeUnsignedByte(CurveType);
        reader.writeUnsignedByte(MaxSpeed);
        reader.writeShort(Vx);
        reader.writeShort(Vy);
        reader.writeShort(Vz);
        reader.writeUnsignedByte(MaxAcc);
        reader.writeUnsignedByte(Mode);
        return reader.buffer;
    }

    /**
     * Only Index has a getter; the other fields cannot be read from outside the class.
     */
    public int getIndex() {
        return Index;
    }

    /**
     * Each setter returns this, so a whole target can be built in one chained expression.
     */
    public SetTapAndGoToFCData setCurveType(int curveType) {
        CurveType = curveType;
        return this;
    }

    public SetTapAndGoToFCData setGroundHeight(int groundHeight) {
        GroundHeight = groundHeight;
        return this;
    }

    public SetTapAndGoToFCData setHeight(int height) {
        Height = height;
        return this;
    }

    public SetTapAndGoToFCData setHeightType(int heightType) {
        HeightType = heightType;
        return this;
    }

    public SetTapAndGoToFCData setHoldTime(int holdTime) {
        HoldTime = holdTime;
        return this;
    }

    public SetTapAndGoToFCData setIndex(int index) {
        Index = index;
        return this;
    }

    public SetTapAndGoToFCData setLatitude(int latitude) {
        Latitude = latitude;
        return this;
    }

    public SetTapAndGoToFCData setLongitude(int longitude) {
        Longitude = longitude;
        return this;
    }

    public SetTapAndGoToFCData setMaxAcc(int maxAcc) {
        MaxAcc = maxAcc;
        return this;
    }

    public SetTapAndGoToFCData setMaxSpeed(int maxSpeed) {
        MaxSpeed = maxSpeed;
        return this;
    }

    public SetTapAndGoToFCData setMode(int mode) {
        Mode = mode;
        return this;
    }

    public SetTapAndGoToFCData setPriority(int priority) {
        Priority = priority;
        return this;
    }

    public SetTapAndGoToFCData setType(int type) {
        Type = type;
        return this;
    }

    public SetTapAndGoToFCData setVx(int vx) {
        Vx = vx;
        return this;
    }

    public SetTapAndGoToFCData setVy(int vy) {
        Vy = vy;
        return this;
    }

    public SetTapAndGoToFCData setVz(int vz) {
        Vz = vz;
        return this;
    }

    public SetTapAndGoToFCData setYaw(int yaw) {
        Yaw = yaw;
        return this;
    }

    public SetTapAndGoToFCData setYawType(int yawType) {
        YawType = yawType;
        return this;
    }

}
