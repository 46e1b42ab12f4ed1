/*
 * Converts spray control settings to and from a little-endian byte array: a 32-bit dosage, 16-bit
 * span and droplet, three reserved bytes, a count byte, then a variable-length block of waypoint
 * bytes. getBuffer builds the 12-byte header and appends the Waypoints bytes unchanged. setBuffer
 * reads the same header through ByteReader and treats every byte after it as waypoint data, so
 * both methods share the public fields as their only state.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v10.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayControlData;

import java.util.Arrays;

public class SprayMode10ControlData extends SprayControlData{
    public int Dosage;
    public int Span;
    public int Droplet;
    public byte[] Waypoints = new byte[200];
    public short WaypointCount;

    @Override
    public byte[] getBuffer() {
        if (Waypoints == null) {
            Waypoints = new byte[0];
        }
        // The header is 4 dosage + 2 span + 2 droplet + 3 reserved + 1 count = 12 bytes, so the
        // default 200 waypoint bytes give a 212-byte buffer.
        byte[] buff = new byte[4 + 2 + 2 + 3 + 1 + Waypoints.length];
        int pos = 0;
        // Dosage is written least significant byte first across four bytes.
        long dosage = Dosage;
        buff[pos++] = (byte) dosage;
        buff[pos++] = (byte) (dosage >> 8);
        buff[pos++] = (byte) (dosage >> 16);
        buff[pos++] = (byte) (dosage >> 24);
        buff[pos++] = (byte) Span;
        buff[pos++] = (byte) (Span >> 8);
        buff[pos++] = (byte) Droplet;
        buff[pos++] = (byte) (Droplet >> 8);
        // These three bytes are left zero and are skipped again by reader.advance(3) in setBuffer.
        pos += 3;
        // Only the low byte of WaypointCount is written, and nothing checks it against
        // Waypoints.length.
        buff[pos++] = (byte) WaypointCount;

        if (Waypoints != null){
            for( byte c:Waypoints){
                buff[pos++] = c;
            }
        }

        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // A buffer that is null or shorter than the 12-byte header throws
        // IllegalArgumentException.
        checkBuffer(buffer, 12);

        ByteReader reader = new ByteReader(buffer);

        // Field order and widths match getBuffer; casting the unsigned 32-bit value to int turns
        // values above Integer.MAX_VALUE negative.
        Dosage = (int) reader.readUnsignedInt();
        Span = reader.readUnsignedShort();
        Droplet = reader.readUnsignedShort();
        reader.advance(3);
        WaypointCount = reader.readUnsignedByte();
        Waypoints = reader.readBytes(buffer.length - 12);
    }

    @Override
    public String toString() {
        return "SprayMode3ControlData{" +
                "Dosage=" + Dosage +
                ", Span=" + Span +
                ", Droplet=" + Droplet +
                ", WaypointCount=" + WaypointCount +
                ", Waypoints=" + Arrays.toString(Waypoints) +
                '}';
    }
}
