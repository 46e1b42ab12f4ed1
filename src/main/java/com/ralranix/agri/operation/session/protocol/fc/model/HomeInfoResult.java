/*
 * Decodes a home-point status payload into public fields. setBuffer reads it in a fixed order:
 * three flag bytes, the home coordinates and heights, then the takeoff and forced-return
 * coordinates. A null or short buffer leaves every field as it was.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class HomeInfoResult implements BufferDeserializable {

    //返航点信息Flag
    public int Flag;
    //3D雷达当前状态
    public int TfMode;
    //航向锁定点信息
    public int HeadMode;
    //返航点经度
    public int Longitude;
    //返航点纬度
    public int Latitude;
    //返航点高度
    public int Height;
    //3D雷达高度
    public int TfHeight;
    //起飞经度
    public int TakeoffLongitude;
    //起飞纬度
    public int TakeoffLatitude;
    //起飞高度
    public int TakeoffAltitude;
    //强制返航点经度
    public int PowerOnLongitude;
    //强制返航点纬度
    public int PowerOnLatitude;
    //强制返航点高度
    public int PowerOnAltitude;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // At least 48 bytes are required, but the reads below cover only the first 44, so any
        // bytes after offset 44 are not read.
        if (buffer.length < 48) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);
        Flag = byteReader.readUnsignedByte();
        TfMode = byteReader.readUnsignedByte();
        HeadMode = byteReader.readUnsignedByte();
        // Byte 3 is padding; skipping it puts Longitude at offset 4.
        byteReader.skipBytes(1);
        Longitude = byteReader.readInt();
        Latitude = byteReader.readInt();
        // Height and TfHeight are read as signed 16-bit values and widened to int, so negative
        // heights keep their sign.
        Height = byteReader.readShort();
        TfHeight = byteReader.readShort();
        // Bytes 16 to 19 are skipped, so the takeoff block starts at offset 20.
        byteReader.skipBytes(4);
        TakeoffLongitude = byteReader.readInt();
        TakeoffLatitude = byteReader.readInt();
        TakeoffAltitude = byteReader.readInt();
        PowerOnLongitude = byteReader.readInt();
        PowerOnLatitude = byteReader.readInt();
        PowerOnAltitude = byteReader.readInt();
    }

    @Override
    public String toString() {
        return "HomeInfoResult{" +
                "Flag=" + Flag +
                ", TfMode=" + TfMode +
                ", HeadMode=" + HeadMode +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Height=" + Height +
                ", TfHeight=" + TfHeight +
                ", TakeoffLongitude=" + TakeoffLongitude +
                ", TakeoffLatitude=" + TakeoffLatitude +
                ", TakeoffAltitude=" + TakeoffAltitude +
                ", PowerOnLongitude=" + PowerOnLongitude +
                ", PowerOnLatitude=" + PowerOnLatitude +
                ", PowerOnAltitude=" + PowerOnAltitude +
                '}';
    }
}
