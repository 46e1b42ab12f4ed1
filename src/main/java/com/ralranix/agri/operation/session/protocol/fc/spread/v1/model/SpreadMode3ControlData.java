/*
 * Encodes a route control block: an 8-byte header with dosage, fan speed, waypoint count and
 * width, followed by the raw waypoint bytes. getBuffer and setBuffer use the same layout, with
 * waypoints starting at offset 8.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

public class SpreadMode3ControlData extends SpreadControlData {
    public int Dosage;
    public int FanSpeed;
    public int Width;
    /**
     * With this 200-byte default, an unchanged object serializes to 208 bytes.
     */
    public byte[] Waypoints = new byte[200];
    public short WayPointCount;

    @Override
    public byte[] getBuffer() {
        byte[] waypoints;
        // A null array is replaced in the field itself, so the payload is then just the 8-byte
        // header.
        if (this.Waypoints == null) {
            this.Waypoints = new byte[0];
        }
        byte[] arrayOfByte = new byte[8 + this.Waypoints.length];
        int index = 0 + 1;
        arrayOfByte[0] = (byte) this.Dosage;
        int j = index + 1;
        arrayOfByte[index] = (byte) (this.Dosage >> 8);
        int index2 = j + 1;
        arrayOfByte[j] = (byte) this.FanSpeed;
        int k = index2 + 1;
        arrayOfByte[index2] = (byte) (this.FanSpeed >> 8);
        int index3 = k + 1;
        // Count and width keep only their low byte, so a count above 255 wraps.
        arrayOfByte[k] = (byte) this.WayPointCount;
        int m = index3 + 1;
        arrayOfByte[index3] = (byte) this.Width;
        // two reserved bytes before the waypoint data
        int n = m + 2;
        if ((waypoints = this.Waypoints) != null) {
            int waypointsLength = waypoints.length;
            for (int i1 = 0; i1 < waypointsLength; ++n) {
                byte value = waypoints[i1];
                arrayOfByte[n] = value;
                ++i1;
            }
        }
        return arrayOfByte;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The waypoints are every byte after the 8-byte header, so a 10-byte buffer gives 2
        // waypoint bytes; offsets 6 and 7 are not read.
        SpreadControlData.checkBuffer(buffer, 4);
        int index = 0 + 1;
        this.Dosage = buffer[0] & 0xFF;
        int j = index + 1;
        this.Dosage |= (buffer[index] & 0xFF) << 8;
        int m = j + 1;
        this.FanSpeed = buffer[j] & 0xFF;
        int k = m + 1;
        this.FanSpeed |= (buffer[m] & 0xFF) << 8;
        int index2 = k + 1;
        this.WayPointCount = (short) (buffer[k] & 0xFF);
        this.Width = buffer[index2] & 0xFF;
        byte[] arrayOfByte = new byte[buffer.length - 8];
        System.arraycopy(buffer, index2 + 3, arrayOfByte, 0, arrayOfByte.length);
        this.Waypoints = arrayOfByte;
    }
}
