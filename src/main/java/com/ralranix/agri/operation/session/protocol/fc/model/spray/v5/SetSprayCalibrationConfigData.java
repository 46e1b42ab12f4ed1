/*
 * Builds the outgoing payload for a calibration setting: a float pump factor followed by the bytes
 * of a Time value, written into a 12-byte buffer. Set the fields through the constructor or the
 * chained setters before calling getBuffer. Timestamp must be non-null, because getBuffer calls
 * its getBuffer directly.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.Time;

public class SetSprayCalibrationConfigData implements BufferSerializable {
    public float PumpFactor;
    public Time Timestamp;

    @Override
    public byte[] getBuffer() {
        // Twelve bytes leave eight after the four-byte float for the timestamp bytes.
        ByteReader writer = new ByteReader(12);
        writer.writeFloat(PumpFactor);
        writer.writeBytes(Timestamp.getBuffer());
        return writer.buffer;
    }

    public SetSprayCalibrationConfigData() {
    }

    public SetSprayCalibrationConfigData(float pumpFactor, Time timestamp) {
        PumpFactor = pumpFactor;
        Timestamp = timestamp;
    }

    public SetSprayCalibrationConfigData setPumpFactor(float pumpFactor) {
        PumpFactor = pumpFactor;
        return this;
    }

    public SetSprayCalibrationConfigData setTimestamp(Time timestamp) {
        Timestamp = timestamp;
        return this;
    }
}
