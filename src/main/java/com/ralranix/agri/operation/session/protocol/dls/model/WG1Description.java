/*
 * Parses a 36-byte description: the shared header followed by battery, a fix mode byte, a
 * satellite count byte and three floats for latitude, longitude and altitude. A shorter buffer is
 * ignored entirely, and no string fields are read.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

public final class WG1Description extends Description {
    private float altitude;
    private int battery;
    private int fixMode;
    private float latitude;
    private float longitude;
    private int satelliteNumber;

    public final float getAltitude() {
        return this.altitude;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final int getFixMode() {
        return this.fixMode;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        // 36 = 20 header + 2 battery + 1 + 1 + 3 × 4 float bytes. A 35-byte buffer sets nothing,
        // even though it holds a whole header, so the versions stay 0.
        if (bytes.length < 36)
            return;
        ByteReader bc = new ByteReader(bytes);
        setHardwareVersion(bc.readUnsignedInt());
        setFirmwareVersion(bc.readUnsignedInt());
        byte[] deviceId = bc.readBytes(12);
        setDeviceId(deviceId);
        // Offsets: battery at 20, fixMode at 22, satelliteNumber at 23, latitude at 24, longitude
        // at 28 and altitude at 32. Bytes past 35 are ignored.
        this.battery = bc.readUnsignedShort();
        this.fixMode = bc.readUnsignedByte();
        this.satelliteNumber = bc.readUnsignedByte();
        // Each float takes 4 bytes, which is what the 36-byte minimum requires.
        this.latitude = bc.readFloat();
        this.longitude = bc.readFloat();
        this.altitude = bc.readFloat();
    }

    public final void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    /**
     * Lists only the fields that come after the header. The versions and deviceId are left out,
     * unlike in RTKDescription's text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WG1Description(");
        sb.append("battery=");
        sb.append(this.battery);
        sb.append(", ");
        sb.append("fixMode=");
        sb.append(this.fixMode);
        sb.append(", ");
        sb.append("satelliteNumber=");
        sb.append(this.satelliteNumber);
        sb.append(", ");
        sb.append("latitude=");
        sb.append(this.latitude);
        sb.append(", ");
        sb.append("longitude=");
        sb.append(this.longitude);
        sb.append(", ");
        sb.append("altitude=");
        sb.append(this.altitude);
        sb.append(')');
        return sb.toString();
    }
}
