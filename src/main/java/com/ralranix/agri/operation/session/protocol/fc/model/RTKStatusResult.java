/*
 * Parses an RTK status reply into public fields in one sequential pass over a ByteReader, with a
 * short extension read only when the reply is 33 to 44 bytes long. A null reply or one under 32
 * bytes is ignored, and every field keeps its earlier value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class RTKStatusResult implements BufferDeserializable {
    public int StationID;
    public int RTCM;
    public int Longitude;
    public int Latitude;
    public int Altitude;
    public int DiffAge;
    public int RF_RSSI;
    public int RF_Channel;
    public int Net_RSSI;
    public int RF_RTCM;
    public int NET_RTCM;
    public int Week;
    public long ITOW;
    public int NetRTKStatus;
    public int Device;
    public int RTKMask;

    public int XLink_Module;
    public int CollectType;
    public int StationVoltage;
    public int Net3in1Status;


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // Base layout: StationID 0-1, RTCM 2-3, Longitude 4-7, Latitude 8-11, Altitude 12-15, six
        // single bytes 16-21, Week 22-23, ITOW 24-27, NetRTKStatus 28-29, Device 30, RTKMask 31,
        // which is why 32 bytes is the minimum.
        if (buffer.length < 32) return;
        ByteReader br = new ByteReader(buffer);
        StationID = br.readUnsignedShort();
        RTCM = br.readUnsignedShort();
        // The three position values are read as signed ints, so negative values keep their sign.
        Longitude = br.readInt();
        Latitude = br.readInt();
        Altitude = br.readInt();
        DiffAge = br.readUnsignedByte();
        // The only single byte read signed, so a raw 0xF6 gives -10 instead of 246.
        RF_RSSI = br.readByte();
        RF_Channel = br.readUnsignedByte();
        Net_RSSI = br.readUnsignedByte();
        RF_RTCM = br.readUnsignedByte();
        NET_RTCM = br.readUnsignedByte();
        Week = br.readUnsignedShort();
        ITOW = br.readUnsignedInt();
        NetRTKStatus = br.readUnsignedShort();
        Device = br.readUnsignedByte();
        RTKMask = br.readUnsignedByte();

        // The extension sits at offsets 32-36; for replies longer than 44 bytes it is not read,
        // and those five fields keep their earlier values.
        if(buffer.length > 32 && buffer.length <= 44)
        {
            XLink_Module = br.readUnsignedByte();
            CollectType = br.readUnsignedByte();
            StationVoltage = br.readUnsignedShort();
            Net3in1Status = br.readUnsignedByte();
        }
    }

    @Override
    public String toString() {
        return "RTKStatusResult{" +
                "StationID=" + StationID +
                ", RTCM=" + RTCM +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Altitude=" + Altitude +
                ", DiffAge=" + DiffAge +
                ", RF_RSSI=" + RF_RSSI +
                ", RF_Channel=" + RF_Channel +
                ", Net_RSSI=" + Net_RSSI +
                ", RF_RTCM=" + RF_RTCM +
                ", NET_RTCM=" + NET_RTCM +
                ", Week=" + Week +
                ", ITOW=" + ITOW +
                ", NetRTKStatus=" + NetRTKStatus +
                ", Device=" + Device +
                ", RTCMMask=" + RTKMask +
                ", XLink_Module=" + XLink_Module +
                ", CollectType=" + CollectType +
                ", StationVoltage=" + StationVoltage +
                ", Net3in1Status=" + Net3in1Status + '}';
    }
}
