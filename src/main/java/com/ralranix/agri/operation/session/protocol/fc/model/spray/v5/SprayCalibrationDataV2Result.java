/*
 * Decodes a calibration report for the flowmeter and the pump. It carries a status byte, then a
 * factor, count, flow and error figure for each device, then a Time timestamp and an expiration
 * value. setBuffer reads the fields in one forward pass, and toString prints them.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.Time;

public class SprayCalibrationDataV2Result implements BufferDeserializable {
    public int Status;
    public float FlowmeterFactor;
    public long FlowmeterCount;
    public long FlowmeterFlow;
    public float FlowmeterError;
    public float PumpFactor;
    public long PumpFlow;
    public long PumpCount;
    public float PumpError;
    public Time Timestamps;
    public long ExpirationTime;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader reader = new ByteReader(buffer);
        // Status occupies byte 0 and the next three bytes are skipped, so FlowmeterFactor starts
        // at offset 4.
        Status = reader.readByte();
        reader.skipBytes(3);
        FlowmeterFactor = reader.readFloat();
        // Unsigned 32-bit values are kept in long fields, so values above 2147483647 stay
        // positive.
        FlowmeterCount = reader.readUnsignedInt();
        FlowmeterFlow = reader.readUnsignedInt();
        FlowmeterError = reader.readFloat();
        PumpFactor = reader.readFloat();
        // PumpCount is read before PumpFlow, the same order as the flowmeter group and not the
        // order the fields are declared in. The reads must follow the frame layout.
        PumpCount = reader.readUnsignedInt();
        PumpFlow = reader.readUnsignedInt();
        PumpError = reader.readFloat();
        // With the four-byte figures at offsets 4-35, the timestamp starts at offset 36 and takes
        // Time.sizeof() bytes, which a new Time decodes. ExpirationTime follows directly after it,
        // so its offset depends on that size.
        byte[] time = reader.readBytes(Time.sizeof());
        Timestamps = new Time();
        Timestamps.setBuffer(time);
        ExpirationTime = reader.readUnsignedInt();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SprayCalibrationResult{");
        sb.append("Status=").append(Status);
        sb.append(", FlowmeterFactor=").append(FlowmeterFactor);
        sb.append(", FlowmeterCount=").append(FlowmeterCount);
        sb.append(", FlowmeterFlow=").append(FlowmeterFlow);
        sb.append(", FlowmeterError=").append(FlowmeterError);
        sb.append(", PumpFactor=").append(PumpFactor);
        sb.append(", PumpFlow=").append(PumpFlow);
        sb.append(", PumpCount=").append(PumpCount);
        sb.append(", PumpError=").append(PumpError);
        sb.append(", Timestamps=").append(Timestamps);
        sb.append(", ExpirationTime=").append(ExpirationTime);
        sb.append('}');
        return sb.toString();
    }
}
