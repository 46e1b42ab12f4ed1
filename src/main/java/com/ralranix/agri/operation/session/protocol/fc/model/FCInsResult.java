/*
 * Decodes a reply whose first byte is a type tag into ten signed rate, acceleration, angle and
 * heading values, and parses them only when the tag is 2.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCInsResult implements BufferDeserializable {
    public int type;
    public int RollRate;
    public int PitchRate;
    public int YawRate;
    public int AccelX;
    public int AccelY;
    public int AccelZ;
    public int RollAngle;
    public int PitchAngle;
    public int YawAngle;
    public int HeadingAngle;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // Null and empty replies are ignored.
        if (buffer.length <= 0) return;
        ByteReader bc = new ByteReader(buffer);
        type = bc.readUnsignedByte();
        // For any other type only the type field changes; the ten values keep whatever an earlier
        // call stored.
        if (type != 2) {
            return;
        }
        // The values are read in field order: three rates, three accelerations, three angles, then
        // heading.
        RollRate = bc.readShort();
        PitchRate = bc.readShort();
        YawRate = bc.readShort();
        AccelX = bc.readShort();
        AccelY = bc.readShort();
        AccelZ = bc.readShort();
        RollAngle = bc.readShort();
        PitchAngle = bc.readShort();
        YawAngle = bc.readShort();
        HeadingAngle = bc.readShort();
    }

    @Override
    public String toString() {
        // AccelX is printed right after type, out of read order.
        return "Result{" +
                "type=" + type +
                ", AccelX=" + AccelX +
                ", RollRate=" + RollRate +
                ", PitchRate=" + PitchRate +
                ", YawRate=" + YawRate +
                ", AccelY=" + AccelY +
                ", AccelZ=" + AccelZ +
                ", RollAngle=" + RollAngle +
                ", PitchAngle=" + PitchAngle +
                ", YawAngle=" + YawAngle +
                ", HeadingAngle=" + HeadingAngle +
                '}';
    }
}
