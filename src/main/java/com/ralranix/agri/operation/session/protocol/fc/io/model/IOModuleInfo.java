/*
 * Decodes an IO module identity reply of 24 bytes in all: a 12-byte ID, four skipped bytes, then
 * hardware and software versions as unsigned 32-bit values.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class IOModuleInfo implements BufferDeserializable {
    public byte[] ID;
    /**
     * Kept in a long so that an unsigned 32-bit value above Integer.MAX_VALUE stays positive.
     */
    public long HardwareVersion;
    public long SoftwareVersion;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);
        this.ID = byteReader.readBytes(12);

        byteReader.advance(4);
        this.HardwareVersion = byteReader.readUnsignedInt();
        this.SoftwareVersion = byteReader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "IOModuleInfo{" +
                "ID=" + Arrays.toString(this.ID) +
                ", HardwareVersion=" + this.HardwareVersion +
                ", SoftwareVersion=" + this.SoftwareVersion +
                '}';
    }
}
