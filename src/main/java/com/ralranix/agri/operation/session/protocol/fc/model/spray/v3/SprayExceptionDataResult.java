/*
 * Decodes a 40-byte exception report: 16 bytes of custom data, four pump and four atomizer status
 * bytes, the system status, the waypoint index, two reserved bytes, then longitude, latitude and
 * height as 4-byte integers.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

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
    public void setBuffer(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        // The arrays returned by readBytes replace the preallocated arrays; they are not copied
        // into them.
        CustomData = reader.readBytes(16);
        PumpStatus = reader.readBytes(4);
        AtomizerStatus = reader.readBytes(4);
        SystemStatus = reader.readUnsignedByte();
        WaypointIndex = reader.readUnsignedByte();
        reader.skipBytes(2);
        Longitude = reader.readInt();
        Latitude = reader.readInt();
        Height = reader.readInt();
    }
}
