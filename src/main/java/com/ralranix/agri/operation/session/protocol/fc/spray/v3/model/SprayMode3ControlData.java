/*
 * Encodes dosage, span, droplet, a waypoint count and a raw waypoint byte block into one buffer
 * with an 8-byte header, and decodes it back. The header holds dosage and span as 16-bit
 * little-endian values, then a droplet byte, a count byte and two reserved bytes. Every byte after
 * the header is waypoint data. getBuffer replaces a null Waypoints with an empty array, so the
 * field is non-null afterwards.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

import java.util.Arrays;

public class SprayMode3ControlData extends SprayControlData {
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
        // With the default 200 waypoint bytes the result is 208 bytes long.
        byte[] buff = new byte[2 + 2 + 1 + 1 + 2 + Waypoints.length];
        int pos = 0;
        buff[pos++] = (byte) Dosage;
        buff[pos++] = (byte) (Dosage >> 8);
        buff[pos++] = (byte) Span;
        buff[pos++] = (byte) (Span >> 8);
        buff[pos++] = (byte) Droplet;

        buff[pos++] = (byte) WaypointCount;
        // Two reserved bytes stay zero, and setBuffer skips them as well.
        pos += 2;

        if (Waypoints != null){
            for( byte c:Waypoints){
                buff[pos++] = c;
            }
        }

        return buff;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        checkBuffer(buffer, 8);

        int pos = 0;
        Dosage= (buffer[pos++] & 0xff);
        Dosage|= (buffer[pos++] & 0xff) << 8;
        Span = (buffer[pos++] & 0xff);
        Span|= (buffer[pos++] & 0xff)<<8;
        Droplet = (short) (buffer[pos++] & 0xff);
        WaypointCount = (short) (buffer[pos++] & 0xff);
        pos += 2;

        // The waypoint length comes from the buffer length, not from WaypointCount; an 8-byte
        // buffer gives an empty array.
        byte[] wayPoints = new byte[buffer.length - 8];
        System.arraycopy(buffer, pos, wayPoints, 0, wayPoints.length);
        Waypoints = wayPoints;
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
