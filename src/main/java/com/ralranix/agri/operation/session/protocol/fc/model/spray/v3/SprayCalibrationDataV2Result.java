/*
 * Decodes an extended calibration report: a status byte, then the flowmeter's factor, count, flow
 * and error, the pump's factor, count, flow and error, and finally a Time value and an expiration
 * value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v3.model.Time;

public class SprayCalibrationDataV2Result implements BufferDeserializable {
    public int Status;
    public long FlowmeterCount;
    public long FlowmeterFlow;
    public float FlowmeterFactor;
    public float FlowmeterError;

    public long PumpCount;
    public long PumpFlow;
    public float PumpFactor;
    public float PumpError;

    public Time Timestamps;
    public long ExpirationTime;

    @Override
    public void setBuffer(byte[] bytes) {
        // There is no null or length check, so the input must hold 36 bytes of readings,
        // Time.sizeof() bytes for the time, and 4 more bytes.
        ByteReader reader = new ByteReader(bytes);

        Status = reader.readByte();
        // Three reserved bytes follow the status, so the first float starts at byte 4.
        reader.skipBytes(3);
        // In the wire order the factor comes before the count and flow, not in the order the
        // fields are declared.
        FlowmeterFactor = reader.readFloat();
        FlowmeterCount = reader.readUnsignedInt();
        FlowmeterFlow = reader.readUnsignedInt();
        FlowmeterError = reader.readFloat();
        PumpFactor = reader.readFloat();
        PumpCount = reader.readUnsignedInt();
        PumpFlow = reader.readUnsignedInt();
        PumpError = reader.readFloat();
        Timestamps = new Time();
        Timestamps.setBuffer(reader.readBytes(Time.sizeof()));
        ExpirationTime = reader.readUnsignedInt();
    }
}
