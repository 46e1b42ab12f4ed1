/*
 * Decodes a tap-and-go target from a buffer of at least 36 bytes, reading the fields in the order
 * that SetTapAndGoToFCData and SetTapAndGoToXSenseData write them. toString prints them all. A
 * null or shorter buffer is ignored, leaving every field at its previous value, which is 0 for a
 * new instance.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class TapAndGoResult implements BufferDeserializable {

    public int Index;
    public int Priority;
    public int Type;
    public int HeightType;
    public int Longitude;
    public int Latitude;
    public int Height;
    public int GroundHeight;
    public int Yaw;
    public int YawType;

    public int HoldTime;
    public int CurveType;
    public int MaxSpeed;
    public int Vx;
    public int Vy;
    public int Vz;
    public int MaxAcc;
    public int Mode;

    @Override
    public void setBuffer(byte[] buf) {
        if (buf == null) {
            return;
        }

        // Rejecting short input up front means a partial frame never overwrites just some of the
        // fields.
        if (buf.length < 36) {
            return;
        }

        ByteReader reader = new ByteReader(buf);
        Index = reader.readUnsignedByte();
        Priority = reader.readUnsignedByte();
        Type = reader.readUnsignedByte();
        HeightType = reader.readUnsignedByte();

        // The coordinates stay as raw ints; no scaling back to degrees happens here.
        Longitude = reader.readInt();
        Latitude = reader.readInt();
        Height = reader.readShort();
        GroundHeight = reader.readShort();

        Yaw = reader.readShort();
        YawType = reader.readUnsignedByte();

        HoldTime = reader.readUnsignedByte();
        CurveType = reader.readUnsignedByte();
        MaxSpeed = reader.readUnsignedByte();

        // The velocities are read with readShort and so may be negative, mirroring writeShort on
        // the sending side.
        Vx = reader.readShort();
        Vy = reader.readShort();
        Vz = reader.readShort();

        MaxAcc = reader.readUnsignedByte();
        Mode = reader.readUnsignedByte();
    }

    @Override
    public String toString() {
        // Labels every field, in declaration order, for logging.
        return "Result{" +
                "Index=" + Index +
                ", Priority=" + Priority +
                ", Type=" + Type +
                ", HeightType=" + HeightType +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Height=" + Height +
                ", GroundHeight=" + GroundHeight +
                ", Yaw=" + Yaw +
                ", YawType=" + YawType +
                ", HoldTime=" + HoldTime +
                ", CurveType=" + CurveType +
                ", MaxSpeed=" + MaxSpeed +
                ", Vx=" + Vx +
                ", Vy=" + Vy +
                ", Vz=" + Vz +
                ", MaxAcc=" + MaxAcc +
                ", Mode=" + Mode +
                '}';
    }
}
