/*
 * Decodes a fixed 28-byte reply into a 12-byte id and four unsigned 32-bit values, and formats the
 * two version values as dotted strings for display.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class FCInfoResult implements BufferDeserializable {
    public byte[] id;
    public long type;
    public long hwVersion;
    public long fwVersion;
    public long flightTime;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // 12 + 4 * 4 = 28 is the only size accepted; any other length, and null, leaves the fields
        // unchanged.
        if (buffer.length != 28) return;
        ByteReader bc = new ByteReader(buffer);
        id = bc.readBytes(12);
        type = bc.readUnsignedInt();
        hwVersion = bc.readUnsignedInt();
        fwVersion = bc.readUnsignedInt();
        flightTime = bc.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "ID=" + ByteConverter.toHexString(id) +
                ", 类型=" + type +
                ", 硬件版本=" + getVersionString(hwVersion) +
                ", 固件版本=" + getVersionString(fwVersion) +
                ", 飞行时间=" + flightTime;
    }

    /**
     * The top byte is major, the next byte minor and the low 16 bits patch, so 0x01020003 gives
     * "1.2.3".
     */
    public static String getVersionString(long versionCode) {
        long major = (versionCode >> 24) & 0xff;
        long minor = (versionCode >> 16) & 0xff;
        long patch = versionCode & 0xffff;
        return major + "." + minor + "." + patch;
    }
}
