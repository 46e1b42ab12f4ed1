/*
 * Parses a 60-byte route record into public fields; a null buffer or any other length leaves them
 * unchanged. getBuffer ignores the fields and returns four zero bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class RouteRecord implements BufferSerializable, BufferDeserializable {
    public int Version;
    public int State;

    public long RouteID;
    public long CreateTime;
    public long UpdateAtTime;
    public long PowerOnCount;
    public int PowerOnFlightCount;

    public byte[] Custom;

    public int TaskStatus;
    public int TaskCurrentPoint;
    public int TaskWayPointNumber;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        if (buffer.length != 60) return;
        // Layout: Version 0, State 1 read signed, 2 reserved bytes, RouteID, CreateTime,
        // UpdateAtTime and PowerOnCount as 4-byte values at 4-19, four single bytes 20-23, 4
        // reserved bytes, then Custom at 28-59.
        ByteReader br = new ByteReader(buffer);
        Version = br.readUnsignedByte();
        State = br.readByte();
        br.skipBytes(2);
        RouteID = br.readUnsignedInt();
        CreateTime = br.readUnsignedInt();
        UpdateAtTime = br.readUnsignedInt();
        PowerOnCount = br.readUnsignedInt();
        PowerOnFlightCount = br.readUnsignedByte();
        TaskStatus = br.readUnsignedByte();
        TaskCurrentPoint = br.readUnsignedByte();
        TaskWayPointNumber = br.readUnsignedByte();
        br.skipBytes(4);
        Custom = br.readBytes(32);
    }

    @Override
    public byte[] getBuffer() {
        return new byte[4];
    }
}
