/*
 * Builds the configuration message in one of two sizes. The base form is 32 bytes of versions,
 * flight settings and ids. When add is true, an 88-byte form adds a station id, a 16-byte user
 * name, a 32-byte serial and a team id. The message is written through ByteReader's write methods
 * in a fixed order that must not change.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class SendXConfigData implements BufferSerializable {


    public int version;

    public int uavType;

    public long appVersion;  //4 byte
    public long fcVersion;

    public long gpsVersion;

    public int height; //2byte

    public int speed; //2byte

    public int resolution;

    public int horizontalOverlap;

    public int verticalOverlap;

    public int collectType;

    public int model;

    public long product;

    public long userId; //4 byte

    public int stationId;
    public byte[] userName = new byte[16];

    public byte[] uavSN = new byte[32];

    public long teamId;

    /**
     * add must be set before getBuffer runs, because it chooses both the buffer size and whether
     * the extra fields are written.
     */
    public boolean add = false;

    public static final int SN_LEN = 32;

    @Override
    public byte[] getBuffer() {
        // If each write method writes the width its name gives, the base fields total 1 + 2 + 4×3
        // + 2×2 + 1×5 + 4×2 = 32 bytes.
        ByteReader writer = new ByteReader(32);
        if (add) {
            // The extension adds 4 + 16 + 32 + 4 = 56 bytes, so the total is 88. userName and
            // uavSN must keep their 16- and 32-byte lengths to fill it exactly.
            writer = new ByteReader(88);
        }
        writer.writeUnsignedByte(version);
        writer.writeUnsignedShortValue(uavType);
        writer.writeUnsignedInt(appVersion);
        writer.writeUnsignedInt(fcVersion);
        writer.writeUnsignedInt(gpsVersion);
        writer.writeUnsignedShortValue(height);
        writer.writeUnsignedShortValue(speed);
        writer.writeUnsignedByte(resolution);
        writer.writeUnsignedByte(horizontalOverlap);
        writer.writeUnsignedByte(verticalOverlap);
        writer.writeUnsignedByte(collectType);
        writer.writeUnsignedByte(model);
        writer.writeUnsignedInt(product);
        writer.writeUnsignedInt(userId);
        if (add) {
            writer.writeUnsignedInt(stationId);
            writer.writeBytes(userName);
            writer.writeBytes(uavSN);
            writer.writeUnsignedInt(teamId);
        }
        // The writer's backing array is returned as it is, sized by the constructor call above.
        return writer.buffer;
    }

    @Override
    public String toString() {
        return "SendXConfigData{" +
                "version=" + version +
                ", uavType=" + uavType +
                ", appVersion=" + appVersion +
                ", fcVersion=" + fcVersion +
                ", gpsVersion=" + gpsVersion +
                ", height=" + height +
                ", speed=" + speed +
                ", resolution=" + resolution +
                ", horizontalOverlap=" + horizontalOverlap +
                ", verticalOverlap=" + verticalOverlap +
                ", collectType=" + collectType +
                ", model=" + model +
                ", product=" + product +
                ", userId=" + userId +
                ", stationId=" + stationId +
                ", userName=" + Arrays.toString(userName) +
                ", uavSN=" + Arrays.toString(uavSN) +
                ", teamId=" + teamId +
                ", add=" + add +
                '}';
    }
}
