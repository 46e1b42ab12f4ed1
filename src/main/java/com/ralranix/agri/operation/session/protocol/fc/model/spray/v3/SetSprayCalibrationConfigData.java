/*
 * Builds a 12-byte payload that sets the pump factor: a 4-byte float followed by the bytes of a
 * Time value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v3.model.Time;

public class SetSprayCalibrationConfigData implements BufferSerializable {

    private float PumpFactor;
    private Time Timestamp;

    public SetSprayCalibrationConfigData(float pumpFactor, Time time) {
        PumpFactor = pumpFactor;
        Timestamp = time;
    }

    public SetSprayCalibrationConfigData setPumpFactor(float pumpFactor) {
        PumpFactor = pumpFactor;
        return this;
    }

    public SetSprayCalibrationConfigData setTimestamp(Time timestamp) {
        Timestamp = timestamp;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // The fixed size of 12 leaves 8 bytes after the float for the Time buffer. Timestamp must
        // be non-null here because its getBuffer is called.
        ByteReader reader = new ByteReader(12);
        reader.writeFloat(PumpFactor);
        reader.writeBytes(Timestamp.getBuffer());
        return reader.buffer;
    }
}
