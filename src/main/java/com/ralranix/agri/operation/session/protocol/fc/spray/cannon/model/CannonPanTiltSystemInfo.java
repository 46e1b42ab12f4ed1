/*
 * Decodes a fixed-layout identity report for six modules into two preallocated three-element
 * arrays, left side first and then right side. setBuffer walks one ByteReader forward through six
 * identical 24-byte records: a 12-byte ID, 4 skipped bytes, a hardware version and a software
 * version. All fields are read only if the message holds at least 144 bytes. The Module objects
 * are created once with the instance and are refilled in place on every call, so callers that hold
 * references to them see the newest values.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonPanTiltSystemInfo implements BufferDeserializable {

    /**
     * Slots 0 to 2 receive records 1 to 3 of the message, in that order. The array must stay three
     * long because setBuffer indexes each slot directly.
     */
    public Module[] leftPanTilt = new Module[]{
            new Module(), new Module(), new Module()
    };

    /**
     * Receives records 4 to 6, starting at byte offset 72, which is three 24-byte records in.
     */
    public Module[] rightPanTilt = new Module[]{
            new Module(), new Module(), new Module()
    };

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        Module module = leftPanTilt[0];
        // readBytes replaces the ID array with the one it returns, so the initial 12-byte array is
        // only a placeholder until the first decode.
        module.ID = dataBuffer.readBytes(12);
        // Skips four bytes between the ID and the versions. Nothing is stored from them, so
        // Reserved keeps its default zeros.
        dataBuffer.advance(4);
        // Versions are held in long so that a full unsigned 32-bit value stays non-negative.
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = leftPanTilt[1];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = leftPanTilt[2];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = rightPanTilt[0];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = rightPanTilt[1];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
        module = rightPanTilt[2];
        module.ID = dataBuffer.readBytes(12);
        dataBuffer.advance(4);
        module.HardwareVersion = dataBuffer.readUnsignedInt();
        module.SoftwareVersion = dataBuffer.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "CannonPanTiltSystemInfo{" +
                "leftPanTilt=" + Arrays.toString(leftPanTilt) +
                ", rightPanTilt=" + Arrays.toString(rightPanTilt) +
                '}';
    }

    /**
     * One module record. The decoder never fills Reserved, so it prints as four zeros.
     */
    public static class Module {
        public byte[] ID = new byte[12];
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
