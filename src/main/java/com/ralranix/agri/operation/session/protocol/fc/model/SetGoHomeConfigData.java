/*
 * Builds a 20-byte return-home configuration frame: four single-byte settings, a longitude and a
 * latitude as ints, and two heights as shorts. It can be filled through the full constructor, or
 * created empty and then set through chainable setters. Either way, getBuffer reads the fields
 * when it is called.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetGoHomeConfigData implements BufferSerializable {
    private int Flag;
    private int TfMode;
    private int HeadMode;
    private int Speed;
    private int Longitude;
    private int Latitude;
    private int Height;
    private int TfHeight;

    public SetGoHomeConfigData(int flag, int tfMode, int headMode, int speed, int longitude, int latitude, int height, int tfHeight) {
        Flag = flag;
        TfMode = tfMode;
        HeadMode = headMode;
        Speed = speed;
        Longitude = longitude;
        Latitude = latitude;
        Height = height;
        TfHeight = tfHeight;
    }

    /**
     * Leaves every field at 0, so any value never set is sent as zero.
     */
    public SetGoHomeConfigData() {
    }

    @Override
    public byte[] getBuffer() {
        // The writes fill offsets 0 to 15: Flag, TfMode, HeadMode and Speed at 0 to 3, Longitude
        // at 4, Latitude at 8, Height at 12 and TfHeight at 14. The last 4 bytes carry no field.
        ByteReader byteWritter = new ByteReader(20);
        byteWritter.writeUnsignedByte(this.Flag);
        byteWritter.writeUnsignedByte(this.TfMode);
        byteWritter.writeUnsignedByte(this.HeadMode);
        byteWritter.writeUnsignedByte(this.Speed);
        // Longitude and latitude are whole ints, and this class applies no scaling, so the value
        // stored by the constructor or setter is written exactly as given.
        byteWritter.writeInt(this.Longitude);
        byteWritter.writeInt(this.Latitude);
        byteWritter.writeShort(this.Height);
        byteWritter.writeShort(this.TfHeight);
        return byteWritter.buffer;
    }

    /**
     * Each setter returns this, so an empty instance can be filled in one chain, as in new
     * SetGoHomeConfigData().setFlag(1).setSpeed(5).
     */
    public SetGoHomeConfigData setFlag(int flag) {
        this.Flag = flag;
        return this;
    }

    public SetGoHomeConfigData setHeadMode(int headMode) {
        this.HeadMode = headMode;
        return this;
    }

    public SetGoHomeConfigData setHeight(int height) {
        this.Height = height;
        return this;
    }

    public SetGoHomeConfigData setLatitude(int latitude) {
        this.Latitude = latitude;
        return this;
    }

    public SetGoHomeConfigData setLongitude(int longitude) {
        this.Longitude = longitude;
        return this;
    }

    public SetGoHomeConfigData setSpeed(int speed) {
        this.Speed = speed;
        return this;
    }

    public SetGoHomeConfigData setTfHeight(int tfHeight) {
        this.TfHeight = tfHeight;
        return this;
    }

    public SetGoHomeConfigData setTfMode(int tfMode) {
        this.TfMode = tfMode;
        return this;
    }
}
