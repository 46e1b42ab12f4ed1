/*
 * Holds the header shared by every device description here: a hardware version, a firmware version
 * and a 12-byte device id. The fields are filled by setBuffer or the setters and read back through
 * the getters. Each subclass below overrides setBuffer and reads this same header again before
 * reading its own fields.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

import java.util.Arrays;

public class Description implements BufferDeserializable {
    private long firmwareVersion;
    private long hardwareVersion;
    /**
     * Starts as a 12-byte array. setDeviceId stores the caller's array and getDeviceId hands out
     * that same array, so a change made through either reference shows up here.
     */
    private byte[] deviceId = new byte[12];

    public byte[] getDeviceId() {
        return deviceId;
    }

    public final String getDeviceIdString() {
        byte[] deviceId = getDeviceId();
        String hex = ByteConverter.toHexString(deviceId, "");
        return hex;
    }

    public long getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public void setBuffer(byte[] bytes) {


        ByteReader bc = new ByteReader(bytes);

        setHardwareVersion(bc.readUnsignedInt());
        setFirmwareVersion(bc.readUnsignedInt());
        byte[] deviceId = bc.readBytes(12);
        setDeviceId(deviceId);
    }

    public void setDeviceId(byte[] value) {
        this.deviceId = value;
    }

    public void setFirmwareVersion(long value) {
        this.firmwareVersion = value;
    }

    public void setHardwareVersion(long value) {
        this.hardwareVersion = value;
    }

    @Override
    public String toString() {
        return "(firmwareVersion=" + getFirmwareVersion() + ", hardwareVersion=" + getHardwareVersion() + ", deviceId=" + Arrays.toString(getDeviceId()) + ')';
    }
}
