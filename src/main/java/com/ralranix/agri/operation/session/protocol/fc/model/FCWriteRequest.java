/*
 * Builds a write frame: an 8-byte header of cmd (0x03 by default), taskIndex, length, type (0) and
 * address, followed by the payload bytes as given.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class FCWriteRequest implements BufferSerializable {

    public int cmd = 0x03;
    public int taskIndex;
    public int length;
    public int type = 0x00;
    public long address;
    public byte[] data;

    public FCWriteRequest(int taskIndex, int length, long address, byte[] data) {
        this.taskIndex = taskIndex;
        this.length = length;
        this.address = address;
        this.data = data;
    }

    @Override
    public byte[] getBuffer() {
        int i = 0;
        // The size is 8 plus the payload length; a null payload yields only the header.
        byte[] buffer = new byte[8 + (data == null ? 0 : data.length)];
        buffer[i++] = (byte) cmd;
        buffer[i++] = (byte) taskIndex;
        // length is sent as given and is not taken from data. Each header int keeps only its low 8
        // bits, so 256 goes out as 0.
        buffer[i++] = (byte) length;
        buffer[i++] = (byte) type;
        // The address goes out low byte first, so 0x12345678 becomes 78 56 34 12; bits above 31
        // are dropped.
        buffer[i++] = (byte) (address);
        buffer[i++] = (byte) (address >> 8);
        buffer[i++] = (byte) (address >> 16);
        buffer[i++] = (byte) (address >> 24);
        if (data != null) {
            for (byte b : data)
                buffer[i++] = b;
        }
        return buffer;
    }

    @Override
    public String toString() {
        return "FCRequest2{" +
                "cmd=" + cmd +
                ", taskIndex=" + taskIndex +
                ", cloumns=" + length +
                ", type=" + type +
                ", address=" + address +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
