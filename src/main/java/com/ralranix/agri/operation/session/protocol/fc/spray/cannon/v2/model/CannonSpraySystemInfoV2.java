/*
 * Decodes a version report for six modules into a preallocated six-element array, in message
 * order. setBuffer reads six identical 24-byte records from one ByteReader, so the message spans
 * 144 bytes. Each record is a 12-byte ID, four skipped bytes, then the hardware and software
 * versions as 4-byte unsigned values. The Module objects are created once with the instance and
 * overwritten in place on every call.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonSpraySystemInfoV2 implements BufferDeserializable {

    /**
     * setBuffer addresses indexes 0 to 5 directly, so the array must keep exactly six entries.
     * Record n of the message lands at index n - 1, at byte offset 24 * (n - 1).
     */
    public Module[] modules = new Module[]{
            new Module(),
            new Module(),
            new Module(),
            new Module(),
            new Module(),
            new Module(),
    };

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        Module module = modules[0];
        // The array returned by readBytes replaces the default 12-byte ID.
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = modules[1];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = modules[2];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = modules[3];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = modules[4];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = modules[5];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();

    }

    @Override
    public String toString() {
        // Logs under the label FogCannonSystemInfo, the same text the three-module decoder uses,
        // so log lines alone do not tell the two apart.
        return "FogCannonSystemInfo{" +
                "modules=" + Arrays.toString(modules) +
                '}';
    }

    public static class Module {
        public byte[] ID = new byte[12];
        /**
         * setBuffer never fills this, so it prints as four zeros.
         */
        public short[] Reserved = new short[4];
        public long HardwareVersion;
        public long SoftwareVersion;

        @Override
        public String toString() {
            return "Module{" +
                    "ID=" + Arrays.toString(ID) +
                    ", Reserved=" + Arrays.toString(Reserved) +
                    ", HardwareVersion=" + HardwareVersion +
                    ", SoftwareVersion=" + SoftwareVersion +
                    '}';
        }
    }
}
