/*
 * Decodes three 4-byte floats read back to back from one ByteReader, 12 bytes in all: a default
 * factor, then the left and right pump factors, overwriting the previous values on each call.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class CannonSprayPumpStatus implements BufferDeserializable {

    public float DefaultFactor;
    public float LeftPumpFactor;
    public float RightPumpFactor;
    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        // The read order fixes the wire layout: default at offset 0, left at 4, right at 8.
        DefaultFactor = dataBuffer.readFloat();
        LeftPumpFactor = dataBuffer.readFloat();
        RightPumpFactor = dataBuffer.readFloat();
    }

    @Override
    public String toString() {
        return "CannonSprayPumpStatus{" +
                "DefaultFactor=" + DefaultFactor +
                ", LeftPumpFactor=" + LeftPumpFactor +
                ", RightPumpFactor=" + RightPumpFactor +
                '}';
    }
}
