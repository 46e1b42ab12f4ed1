/*
 * Describes one waypoint as a fixed 24-byte block with no type byte of its own; the waypoint list
 * messages repeat it, one block per waypoint. getBuffer writes the fields in a fixed order
 * followed by four zero bytes. setBuffer reads them back in the same order and stops before the
 * padding.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 航点信息
 */
public final class WP implements BufferDeserializable, BufferSerializable {
    /**
     * 航点号
     */
    private int Index;
    /**
     * 保持时间　0~65535s
     */
    private int HoldTime;
    /**
     * 经度
     */
    private int Longitude;
    /**
     * 纬度
     */
    private int Latitude;
    /**
     * 高度
     */
    private int Height;
    /**
     * 速度
     */
    private int Speed;
    private int Type;
    /**
     * 航向指示
     */
    private int HeadingType;

    public WP() {
    }

    @Override
    public byte[] getBuffer() {
        // Layout: Index 0-1, HoldTime 2-3, Longitude 4-7, Latitude 8-11, Height 12-15, Speed
        // 16-17, Type 18, HeadingType 19, padding 20-23, which adds up to the 24 allocated here.
        ByteReader bc = new ByteReader(24);
        bc.writeUnsignedShortValue(Index);
        bc.writeUnsignedShortValue(HoldTime);
        bc.writeInt(Longitude);
        bc.writeInt(Latitude);
        bc.writeInt(Height);
        // Speed is written and read as a signed short, unlike the unsigned Index and HoldTime.
        bc.writeShort(Speed);

        bc.writeUnsignedByte(Type);
        bc.writeUnsignedByte(HeadingType);
        // These four zero bytes pad the block to 24; the list messages and WPTaskInfo take each
        // waypoint's size from this method's length, so adding a field here changes how they step
        // through a buffer.
        bc.writeUnsignedByte(0);
        bc.writeUnsignedByte(0);
        bc.writeUnsignedByte(0);
        bc.writeUnsignedByte(0);
        return bc.buffer();
    }

    public final int getHeadingType() {
        return HeadingType;
    }

    public final int getHeight() {
        return Height;
    }

    public final int getHoldTime() {
        return HoldTime;
    }

    public final int getIndex() {
        return Index;
    }

    public final int getLatitude() {
        return Latitude;
    }

    public final int getLongitude() {
        return Longitude;
    }

    public final int getSpeed() {
        return Speed;
    }

    public final int getType() {
        return Type;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty array leaves the waypoint unchanged.
        if(buffer.length==0){
            return ;
        }
        ByteReader bc = new ByteReader(buffer);
        Index = bc.readUnsignedShort();
        HoldTime = bc.readUnsignedShort();
        Longitude = bc.readInt();
        Latitude = bc.readInt();
        Height = bc.readInt();
        Speed = bc.readShort();

        Type = bc.readUnsignedByte();
        // The four padding bytes are not read; parsing stops after byte 19.
        HeadingType = bc.readUnsignedByte();
    }

    public final void setHeadingType(int headingType) {
        HeadingType = headingType;
    }

    public final void setHeight(int height) {
        Height = height;
    }

    public final void setHoldTime(int holdTime) {
        HoldTime = holdTime;
    }

    public final void setIndex(int index) {
        Index = index;
    }

    public final void setLatitude(int latitude) {
        Latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        Longitude = longitude;
    }

    public final void setSpeed(int speed) {
        Speed = speed;
    }

    public final void setType(int type) {
        Type = type;
    }

    @Override
    public String toString() {
        return "WP(Index=" + Index + ", HoldTime=" + HoldTime + ", Longitude=" + Longitude + ", Latitude=" + Latitude + ", Height=" + Height + ", Speed=" + Speed + ", Type=" + Type + ", HeadingType=" + HeadingType + ')';
    }
}
