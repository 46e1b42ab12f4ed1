/*
 * Holds a dosage, span, droplet, waypoint count and raw waypoint bytes and converts them to and
 * from a buffer with an 8-byte header. getBuffer writes dosage and span low byte first, then the
 * droplet and count bytes, leaves two bytes zero and appends Waypoints. setBuffer reads that
 * header and copies the rest of the buffer into a new Waypoints array.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

import java.util.Arrays;

public class SprayMode4ControlData extends SprayControlData {
    public int Dosage;
    public int Span;
    public int Droplet;
    public byte[] Waypoints = new byte[200];
    public short WaypointCount;

    @Override
    public byte[] getBuffer() {
        // A null Waypoints becomes an empty array, so only the 8-byte header is produced.
        if (Waypoints == null) {
            Waypoints = new byte[0];
        }
        byte[] buff = new byte[2 + 2 + 1 + 1 + 2 + Waypoints.length];
        int pos = 0;
        buff[pos++] = (byte) Dosage;
        buff[pos++] = (byte) (Dosage >> 8);
        buff[pos++] = (byte) Span;
        buff[pos++] = (byte) (Span >> 8);
        buff[pos++] = (byte) Droplet;

        // Only the low byte of WaypointCount is written, and nothing ties it to Waypoints.length.
        buff[pos++] = (byte) WaypointCount;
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

        // The copy starts at offset 8, after the two reserved bytes, so a 58-byte buffer gives 50
        // waypoint bytes.
        byte[] wayPoints = new byte[buffer.length - 8];
        System.arraycopy(buffer, pos, wayPoints, 0, wayPoints.length);
        Waypoints = wayPoints;
    }

    @Override
    public String toString() {
        return "{" +
                "Dosage=" + Dosage +
                ", Span=" + Span +
                ", Droplet=" + Droplet +
                ", WaypointCount=" + WaypointCount +
                ", Waypoints=" + Arrays.toString(Waypoints) +
                '}';
    }
}
