/*
 * Decodes a 44-byte cannon exception report. It holds 16 custom bytes, the system status, a
 * skipped reserved region, task and waypoint numbers, and four status bytes for each of the left
 * and right units. Three 32-bit unsigned position values close the report. The constructor
 * preallocates both byte arrays, so they have their expected lengths before any setBuffer call.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonException implements BufferDeserializable {
    public byte[] custom;
    public int SysteamStatus;
    public byte[] Reserved;
    public int TaskNumber;
    public int WayPointIndex;
    public int LeftPumpStatus;
    public int LeftAtomizerStatus;
    public int LeftFanStatus;
    public int LeftPlatformStatus;
    public int RightPumpStatus;
    public int RightAtomizerStatus;
    public int RightFanStatus;
    public int RightPlatformStatus;
    public long Longitude;
    public long Latitude;
    public long Height;

    @Override
    public String toString() {
        return "CannonException{" +
                "u8=" + Arrays.toString(custom) +
                ", SysteamStatus=" + SysteamStatus +
                ", Reserved=" + Arrays.toString(Reserved) +
                ", TaskNumber=" + TaskNumber +
                ", WayPointIndex=" + WayPointIndex +
                ", LeftPumpStatus=" + LeftPumpStatus +
                ", LeftAtomizerStatus=" + LeftAtomizerStatus +
                ", LeftFanStatus=" + LeftFanStatus +
                ", LeftPlatformStatus=" + LeftPlatformStatus +
                ", RightPumpStatus=" + RightPumpStatus +
                ", RightAtomizerStatus=" + RightAtomizerStatus +
                ", RightFanStatus=" + RightFanStatus +
                ", RightPlatformStatus=" + RightPlatformStatus +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Height=" + Height +
                '}';
    }

    public CannonException() {
        custom = new byte[16];
        Reserved = new byte[3];
    }

    @Override
    public void setBuffer(byte[] b) {
        ByteReader byteBufferH = new ByteReader(b);
        // Offsets are custom at 0 to 15, SysteamStatus at 16, the task number at 20 to 21 and the
        // waypoint index at 22 to 23.
        custom = byteBufferH.readBytes(16);
        SysteamStatus = byteBufferH.readUnsignedByte();
        // Bytes 17 to 19 are skipped rather than copied, so Reserved keeps the 3-byte array from
        // the constructor.
        byteBufferH.advance(3);
        TaskNumber = byteBufferH.readUnsignedShort();
        WayPointIndex = byteBufferH.readUnsignedShort();
        // Left unit statuses come from bytes 24 to 27 and right unit statuses from bytes 28 to 31,
        // in pump, atomizer, fan and platform order.
        LeftPumpStatus = byteBufferH.readUnsignedByte();
        LeftAtomizerStatus = byteBufferH.readUnsignedByte();
        LeftFanStatus = byteBufferH.readUnsignedByte();
        LeftPlatformStatus = byteBufferH.readUnsignedByte();
        RightPumpStatus = byteBufferH.readUnsignedByte();
        RightAtomizerStatus = byteBufferH.readUnsignedByte();
        RightFanStatus = byteBufferH.readUnsignedByte();
        RightPlatformStatus = byteBufferH.readUnsignedByte();
        // Longitude, Latitude and Height occupy bytes 32 to 43, so a complete report is 44 bytes.
        Longitude = byteBufferH.readUnsignedInt();
        Latitude = byteBufferH.readUnsignedInt();
        Height = byteBufferH.readUnsignedInt();
    }
}
