/*
 * Serializes a 16-bit motor flag word into a 2-byte frame, low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class DynamicalSystemTest implements BufferSerializable {
    private int motorFlags;

    public DynamicalSystemTest(int motorFlags) {
        this.motorFlags = motorFlags;
    }

    @Override
    public byte[] getBuffer() {
        int i = 0;
        byte[] buffer = new byte[2];
        // Only the low 16 bits are sent; for example 0x0103 goes out as 03 01.
        buffer[i++] = (byte) motorFlags;
        buffer[i++] = (byte) (motorFlags >> 8);
        return buffer;
    }

    public DynamicalSystemTest motorFlags(int motorFlags) {
        this.motorFlags = motorFlags;
        return this;
    }
}
