/*
 * Parses a fixed 104-byte description: the shared header, a raw 16-byte serial and its length
 * byte, three single-byte codes, two unsigned shorts, three floats and a raw 48-byte name. Nothing
 * is parsed from a shorter buffer. The serial and name stay as raw byte arrays for callers to
 * decode.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

import app.util.ByteConverter;

public final class RTKDescription extends Description {
    private float altitude;
    private int battery;
    private int collectType;
    private int fixMode;
    private float latitude;
    private float longitude;
    /**
     * This length is read from the buffer but never applied to sn here, so sn keeps all 16 bytes.
     */
    private int snLength;
    private int stationId;
    private int workMode;
    /**
     * sn and name start as arrays of their wire sizes. A full buffer replaces them with whatever
     * readBytes returns.
     */
    private byte[] sn = new byte[16];
    private byte[] name = new byte[48];

    public final float getAltitude() {
        return this.altitude;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final int getCollectType() {
        return this.collectType;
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

    public final byte[] getName() {
        return this.name;
    }

    public final byte[] getSn() {
        return this.sn;
    }

    public final int getSnLength() {
        return this.snLength;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final int getWorkMode() {
        return this.workMode;
    }

    public final void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        // 104 = 20 header + 16 sn + 4 single bytes + 2 + 2 + 3 × 4 float bytes + 48 name. Any
        // shorter buffer, even one with a whole header, leaves every field at its initial value,
        // the versions included.
        if (bytes.length < 104)
            return;
        ByteReader bc = new ByteReader(bytes);
        setHardwareVersion(bc.readUnsignedInt());
        setFirmwareVersion(bc.readUnsignedInt());
        byte[] deviceId = bc.readBytes(12);
        setDeviceId(deviceId);
        // sn occupies bytes 20 to 35 and its length byte sits at 36, the same offsets
        // SelveMexDescription uses.
        byte[] sn = bc.readBytes(16);
        this.sn =sn;
        this.snLength = bc.readUnsignedByte();
        // workMode, fixMode and collectType are bytes 37, 38 and 39.
        this.workMode = bc.readUnsignedByte();
        this.fixMode = bc.readUnsignedByte();
        this.collectType = bc.readUnsignedByte();
        // stationId is at 40 and battery at 42. Latitude, longitude and altitude follow at 44, 48
        // and 52, and name fills bytes 56 to 103.
        this.stationId = bc.readUnsignedShort();
        this.battery = bc.readUnsignedShort();
        this.latitude = bc.readFloat();
        this.longitude = bc.readFloat();
        this.altitude = bc.readFloat();
        byte[] name = bc.readBytes(48);
        this.name = name;
    }

    public final void setCollectType(int collectType) {
        this.collectType = collectType;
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

    public final void setName(byte[] name) {
        this.name = name;
    }

    public final void setSn(byte[] sn) {
        this.sn = sn;
    }

    public final void setSnLength(int snLength) {
        this.snLength = snLength;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    @Override
    public String toString() {
        // Shows deviceId, the versions, sn, snLength, fixMode, stationId, battery and name.
        // workMode, collectType and the coordinates are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("(deviceId=");
        sb.append(ByteConverter.bytesToString(getDeviceId()));
        sb.append(",");
        sb.append("firmware=");
        sb.append(getFirmwareVersion());
        sb.append(", ");
        sb.append("hardware=");
        sb.append(getHardwareVersion());
        sb.append(' ');
        sb.append("sn=");
        sb.append(ByteConverter.bytesToString(this.sn));
        sb.append(", ");
        sb.append("snLength=");
        sb.append(this.snLength);
        sb.append(",");
        sb.append(" ");
        sb.append("fixMode=");
        sb.append(this.fixMode);
        sb.append(',');
        sb.append(" ");
        sb.append("stationId=");
        sb.append(this.stationId);
        sb.append(", ");
        sb.append("battery=");
        sb.append(this.battery);
        sb.append(", ");
        sb.append("name=");
        sb.append(ByteConverter.bytesToString(this.name));
        sb.append(')');
        return sb.toString();
    }
}
