/*
 * Decodes a version report for three modules into a preallocated array, in message order.
 * setBuffer reads three identical 24-byte records from one ByteReader, 72 bytes in all. Each
 * record is a 12-byte ID, 4 skipped bytes, a hardware version and a software version. The existing
 * Module objects are overwritten in place.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonSpraySystemInfo implements BufferDeserializable {

    public Module[] modules = new Module[]{
            new Module(), new Module(), new Module()
    };

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader data = new ByteReader(buffer);
        Module module = modules[0];
        module.ID = data.readBytes(12);
        data.advance(4);
        module.HardwareVersion = data.readUnsignedInt();
        module.SoftwareVersion = data.readUnsignedInt();

        module = modules[1];
        module.ID = data.readBytes(12);
        data.advance(4);
        module.HardwareVersion = data.readUnsignedInt();
        module.SoftwareVersion = data.readUnsignedInt();

        module = modules[2];
        module.ID = data.readBytes(12);
        data.advance(4);
        module.HardwareVersion = data.readUnsignedInt();
        module.SoftwareVersion = data.readUnsignedInt();

    }

    @Override
    public String toString() {
        // The log label is FogCannonSystemInfo rather than the class name, so search logs for that
        // text.
        return "FogCannonSystemInfo{" +
                "modules=" + Arrays.toString(modules) +
                '}';
    }

    public static class Module {
        public byte[] ID = new byte[12];
        /**
         * setBuffer never fills this, so it stays at four zeros.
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
