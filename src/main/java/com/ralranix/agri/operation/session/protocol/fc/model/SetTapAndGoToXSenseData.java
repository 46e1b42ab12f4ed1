/*
 * Serializes a tap-and-go target in the same layout as SetTapAndGoToFCData, as a separate type for
 * XSense. Setters store values unchanged and return this for chaining, and fields that are never
 * set are written as 0. There are no getters, so a built instance can only be read back through
 * its buffer, which TapAndGoResult.setBuffer decodes in the same field order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetTapAndGoToXSenseData implements BufferSerializable {

    private int Index;
    private int Priority;
    private int Type;
    private int HeightType;
    /**
     * The coordinates are already-scaled ints written unchanged with writeInt; no conversion from
     * degrees happens here.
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
     * The velocity components are written with writeShort and may be negative, unlike MaxSpeed and
     * MaxAcc, which are unsigned bytes.
     */
    private int Vx;
    private int Vy;
    private int Vz;
    private int MaxAcc;
    private int Mode;

    @Override
    public byte[] getBuffer() {
        ByteReader reader = new ByteReader(36);
        // Same field sequence and write methods as SetTapAndGoToFCData.getBuffer, line for line. A
        // change to this layout has to be made there and in TapAndGoResult too.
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
        // MaxAcc and Mode close the sequence; nothing is written after them.
        reader.writeUnsignedByte(MaxAcc);
        reader.writeUnsignedByte(Mode);
        return reader.buffer;
    }

    /**
     * The order in which setters are called does not matter; only getBuffer fixes the byte order.
     */
    public SetTapAndGoToXSenseData setCurveType(int curveType) {
        CurveType = curveType;
        return this;
    }

    public SetTapAndGoToXSenseData setGroundHeight(int groundHeight) {
        GroundHeight = groundHeight;
        return this;
    }

    public SetTapAndGoToXSenseData setHeight(int height) {
        Height = height;
        return this;
    }

    public SetTapAndGoToXSenseData setHeightType(int heightType) {
        HeightType = heightType;
        return this;
    }

    public SetTapAndGoToXSenseData setHoldTime(int holdTime) {
        HoldTime = holdTime;
        return this;
    }

    public SetTapAndGoToXSenseData setIndex(int index) {
        Index = index;
        return this;
    }

    public SetTapAndGoToXSenseData setLatitude(int latitude) {
        Latitude = latitude;
        return this;
    }

    public SetTapAndGoToXSenseData setLongitude(int longitude) {
        Longitude = longitude;
        return this;
    }

    public SetTapAndGoToXSenseData setMaxAcc(int maxAcc) {
        MaxAcc = maxAcc;
        return this;
    }

    public SetTapAndGoToXSenseData setMaxSpeed(int maxSpeed) {
        MaxSpeed = maxSpeed;
        return this;
    }

    public SetTapAndGoToXSenseData setMode(int mode) {
        Mode = mode;
        return this;
    }

    public SetTapAndGoToXSenseData setPriority(int priority) {
        Priority = priority;
        return this;
    }

    public SetTapAndGoToXSenseData setType(int type) {
        Type = type;
        return this;
    }

    public SetTapAndGoToXSenseData setVx(int vx) {
        Vx = vx;
        return this;
    }

    public SetTapAndGoToXSenseData setVy(int vy) {
        Vy = vy;
        return this;
    }

    public SetTapAndGoToXSenseData setVz(int vz) {
        Vz = vz;
        return this;
    }

    public SetTapAndGoToXSenseData setYaw(int yaw) {
        Yaw = yaw;
        return this;
    }

    public SetTapAndGoToXSenseData setYawType(int yawType) {
        YawType = yawType;
        return this;
    }

}
