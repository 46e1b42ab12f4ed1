/*
 * Decodes a 60-byte power-system status payload. It holds four motor state bytes and then six
 * blocks covering eight motors each. setBuffer fills the preallocated arrays in place, in a fixed
 * order, and ignores any buffer whose length is not exactly 60.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class PowerSystemStatusResult  implements BufferDeserializable {
    public int motorMode;
    public int motorState;
    public int motorWorkState;
    public int motorStatusBit;
    /**
     * Every array holds eight slots, one per motor position, and setBuffer fills each by index 0
     * to 7.
     */
    public int[] speed = new int[8];
    public short[] version = new short[8];
    public short[] outputCurr = new short[8];
    public short[] cpuTemp = new short[8];
    public short[] mosBoardTemp = new short[8];
    public short[] status = new short[8];

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // An exact length is required: 4 state bytes + 8×2 speed bytes + 5×8 single-byte blocks =
        // 60.
        if (buffer.length != 60) {
            return;
        }
        ByteReader byteReader = new ByteReader(buffer);
        motorMode = byteReader.readUnsignedByte();
        motorState = byteReader.readUnsignedByte();
        motorWorkState = byteReader.readUnsignedByte();
        motorStatusBit = byteReader.readUnsignedByte();
        for (int i = 0; i < 8; i++) {
            speed[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 8; i++) {
            // Unsigned bytes range from 0 to 255, which fits in a short without sign loss.
            version[i] = byteReader.readUnsignedByte();
        }
        for (int i = 0; i < 8; i++) {
            outputCurr[i] = byteReader.readUnsignedByte();
        }
        for (int i = 0; i < 8; i++) {
            // Temperatures are signed bytes, so readings run from -128 to 127.
            cpuTemp[i] = (short) byteReader.readByte();
        }
        for (int i = 0; i < 8; i++) {
            mosBoardTemp[i] = (short) byteReader.readByte();
        }
        for (int i = 0; i < 8; i++) {
            status[i] = byteReader.readUnsignedByte();
        }
    }

    @Override
    public String toString() {
        // The label is "Result", not the class name.
        return "Result{" +
                "motorMode=" + motorMode +
                ", motorState=" + motorState +
                ", motorWorkState=" + motorWorkState +
                ", motorStatusBit=" + motorStatusBit +
                ", speed=" + Arrays.toString(speed) +
                ", version=" + Arrays.toString(version) +
                ", outputCurr=" + Arrays.toString(outputCurr) +
                ", cpuTemp=" + Arrays.toString(cpuTemp) +
                ", mosBoardTemp=" + Arrays.toString(mosBoardTemp) +
                ", status=" + Arrays.toString(status) +
                '}';
    }
}
