/*
 * Parses a 28-byte controller configuration reply through ByteReader: four float gains, then four
 * unsigned 16-bit fields, then three unsigned bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCConfig implements BufferDeserializable {

    public float rollGain;
    public float pitchGain;
    public float yawGain;
    public float heightGain;

    public int aircraftType;
    public int safetyType;
    public int safetyHeight;
    public int escType;
    public int safeVoltageL1;
    public int safeVoltageL2;
    public int hasError;


    @Override
    public void setBuffer(byte[] buffer) {
        // A null buffer, or one of any length other than 28, returns without change. The fields
        // then keep their previous values, which are zero on a new object.
        if (buffer == null) {
            return;
        }
        if (buffer.length != 28) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);

        rollGain = byteReader.readFloat();
        pitchGain = byteReader.readFloat();
        yawGain = byteReader.readFloat();
        heightGain = byteReader.readFloat();
        aircraftType = byteReader.readUnsignedShort();
        safetyType = byteReader.readUnsignedShort();
        safetyHeight = byteReader.readUnsignedShort();
        escType = byteReader.readUnsignedShort();
        safeVoltageL1 = byteReader.readUnsignedByte();
        safeVoltageL2 = byteReader.readUnsignedByte();
        // The reads use 16 + 8 + 3 = 27 bytes, so the last of the 28 bytes is not read.
        hasError = byteReader.readUnsignedByte();
    }
}
