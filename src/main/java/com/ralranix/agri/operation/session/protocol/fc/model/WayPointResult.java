/*
 * Decodes a waypoint reply with ByteReader in a fixed field order. Position, height, speed, type
 * and head type are always read, and a trailing block is read only when the buffer is longer than
 * 16 bytes. Null or shorter input returns without touching any field, so earlier values remain.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class WayPointResult
        implements BufferDeserializable {

    public int longitude;
    public int latitude;
    public int height;

    public int speed;
    public int type;
    public int headType;

    public int heightType;
    public int heading;
    public int param3;
    public int param2;
    public int param1;
    public int param0;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null)
            return;
        if (data.length < 16)
            return;

        ByteReader bc = new ByteReader(data);

        longitude = bc.getInt();
        latitude = bc.getInt();
        height = bc.getShort();
        speed = bc.getUnsignedByte();
        type = bc.getUnsignedByte();
        headType = bc.getUnsignedByte();

        // With exactly 16 bytes, heightType, heading and param0 to param3 keep their old values;
        // param0 is read first even though the fields are declared in the reverse order.
        if (data.length > 16) {
            heightType = bc.getUnsignedByte();
            heading = bc.getShort();
            param0 = bc.getUnsignedByte();
            param1 = bc.getUnsignedByte();
            param2 = bc.getUnsignedByte();
            param3 = bc.getUnsignedByte();
        }
    }
}
