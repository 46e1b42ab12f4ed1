/*
 * Decodes a 32-byte calibration report into public fields: status, container residual, the
 * flowmeter's flow, error and factor, the pump's flow, error and factor, and a timestamp.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayCalibrationDataResult implements BufferDeserializable {
    public int status;
    public int containerResidual;
    public int flowmeterFlow;
    public float flowmeterError;
    public float flowmeterFactor;
    public int pumpFlow;
    public float pumpError;
    public float pumpFactor;
    public long timestamp;

    @Override
    public void setBuffer(byte[] bytes) {
        if(bytes == null)return;
        // The reads add up to exactly 32 bytes: 1 status byte, 1 reserved byte, a 2-byte residual
        // and seven 4-byte values. For null input or any other length the method returns early and
        // leaves the earlier field values untouched.
        if(bytes.length != 32)return;
        ByteReader reader = new ByteReader(bytes);
        status = reader.readByte();
        reader.skipBytes(1);
        containerResidual = reader.readUnsignedShort();
        flowmeterFlow = reader.readInt();
        flowmeterError = reader.readFloat();
        flowmeterFactor = reader.readFloat();
        pumpFlow = reader.readInt();
        pumpError = reader.readFloat();
        pumpFactor = reader.readFloat();
        timestamp = reader.readUnsignedInt();
    }
}
