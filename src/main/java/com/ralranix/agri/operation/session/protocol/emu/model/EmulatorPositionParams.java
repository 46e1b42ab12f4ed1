/*
 * Packs the position of an emulator object, marked by OBJ_UAV or OBJ_RTK, into a 16-byte record,
 * using a ByteReader as the writer.
 */
package com.ralranix.agri.operation.session.protocol.emu.model;

import app.rover.buffer.ByteReader;

public class EmulatorPositionParams {

    public static final int OBJ_UAV = 1;

    public static final int OBJ_RTK = 2;

    public int objectType;

    public double latitude;

    public double longitude;

    public double altitude;

    public EmulatorPositionParams(int type, double lat, double lon, double alt) {
        this.objectType = type;
        this.latitude = lat;
        this.longitude = lon;
        this.altitude = alt;
    }

    public byte[] getData() {
        ByteReader writer = new ByteReader(16);
        writer.writeUnsignedShortValue(objectType);
        // Two zero bytes pad the type to 4 bytes, so the three ints follow at offsets 4, 8 and 12.
        writer.skipBytes(2);
        // Degrees are scaled by 1e7 and truncated toward zero, so 30.5 becomes 305000000. Altitude
        // is scaled by 10, so 12.34 becomes 123.
        writer.writeInt((int) (latitude * 1e7));
        writer.writeInt((int) (longitude * 1e7));
        writer.writeInt((int) (altitude * 10));
        return writer.buffer;
    }

}
