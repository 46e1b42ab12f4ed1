/*
 * Decodes a calibration report with the same 32-byte layout as the v2 SprayCalibrationDataResult.
 * Unlike that class, it keeps the status as a byte and applies no null or length check, so the
 * input must hold all 32 bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayCalibrationDataResult implements BufferDeserializable {
    public byte Status;
    public int ContainerCapacity;
    public int FlowmeterFlow;
    public float FlowmeterError;
    public float FlowmeterFactor;
    public int PumpFlow;
    public float PumpError;
    public float PumpFactor;
    public long Timestamp;

    @Override
    public void setBuffer(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        Status = reader.readByte();
        // One reserved byte is skipped so the capacity is read from bytes 2-3.
        reader.skipBytes(1);
        ContainerCapacity = reader.readUnsignedShort();
        FlowmeterFlow = reader.readInt();
        FlowmeterError = reader.readFloat();
        FlowmeterFactor = reader.readFloat();
        PumpFlow = reader.readInt();
        PumpError = reader.readFloat();
        PumpFactor = reader.readFloat();
        Timestamp = reader.readUnsignedInt();
    }
}
