/*
 * Decodes a spray system identity block: a three-byte id, a type byte, and hardware and software
 * version numbers as unsigned 32-bit values held in longs.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class SpraySystemInfo implements BufferDeserializable {

    public byte[] id = new byte[3];
    public short Type;
    public long HardwareVersion;
    public long SoftwareVersion;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader reader = new ByteReader(buffer);
        // The id takes bytes 0-2 and Type takes byte 3. Three skipped bytes follow, so
        // HardwareVersion is at bytes 7-10 and SoftwareVersion at bytes 11-14.
        id = reader.readBytes(3);
        Type = reader.readUnsignedByte();
        reader.skipBytes(3);
        HardwareVersion = reader.readUnsignedInt();
        SoftwareVersion = reader.readUnsignedInt();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpraySystemInfo{");
        sb.append("id=");
        // The id prints as signed decimal bytes through Arrays.toString, so a byte of 0xFF shows
        // as -1.
        sb.append(Arrays.toString(id));
        sb.append(", Type=").append(Type);
        sb.append(", HardwareVersion=").append(HardwareVersion);
        sb.append(", SoftwareVersion=").append(SoftwareVersion);
        sb.append('}');
        return sb.toString();
    }
}
