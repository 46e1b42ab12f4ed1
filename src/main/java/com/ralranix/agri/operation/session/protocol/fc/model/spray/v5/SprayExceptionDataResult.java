/*
 * Decodes an exception report. It holds 16 bytes of custom data, four pump and four atomizer
 * status bytes, a system status, a waypoint index, and longitude, latitude and height as 32-bit
 * integers. setBuffer reads them in one forward pass, and toString prints the byte arrays through
 * ByteConverter.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class SprayExceptionDataResult implements BufferDeserializable {

    public byte[] CustomData = new byte[16];
    public byte[] PumpStatus = new byte[4];
    public byte[] AtomizerStatus = new byte[4];
    public short SystemStatus;
    public short WaypointIndex;
    public int Longitude;
    public int Latitude;
    public int Height;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader reader = new ByteReader(buffer);
        // The arrays returned by readBytes replace the preallocated ones, so the initial sizes
        // only matter before setBuffer runs.
        CustomData = reader.readBytes(16);
        PumpStatus = reader.readBytes(4);
        AtomizerStatus = reader.readBytes(4);
        // System status and waypoint index sit at bytes 24 and 25, each widened into a short.
        // Bytes 26-27 are skipped, so the three integers start at 28, 32 and 36.
        SystemStatus = reader.readUnsignedByte();
        WaypointIndex = reader.readUnsignedByte();
        reader.skipBytes(2);
        Longitude = reader.readInt();
        Latitude = reader.readInt();
        Height = reader.readInt();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SprayExceptionDataReuslt{");
        sb.append("CustomData=").append(ByteConverter.bytesToString(CustomData));
        sb.append(", PumpStatus=").append(ByteConverter.bytesToString(PumpStatus));
        sb.append(", AtomizerStatus=").append(ByteConverter.bytesToString(AtomizerStatus));
        sb.append(", SystemStatus=").append(SystemStatus);
        sb.append(", WaypointIndex=").append(WaypointIndex);
        sb.append(", Longitude=").append(Longitude);
        sb.append(", Latitude=").append(Latitude);
        sb.append(", Height=").append(Height);
        sb.append('}');
        return sb.toString();
    }
}
