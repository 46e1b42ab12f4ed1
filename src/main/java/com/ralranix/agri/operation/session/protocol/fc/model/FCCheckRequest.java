/*
 * Builds the 12-byte check request for a file task: four one-byte header fields, then the checksum
 * and the length, all written through ByteReader. The constructor fixes cmd at 5, mode at 1 and
 * rev1 at 0, so callers supply only the task index, checksum and length. The order of the writes
 * in getBuffer defines the wire layout.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCCheckRequest implements BufferSerializable {

    public int cmd;
    public int taskIndex;

    public int mode;
    public int rev1;

    public long checkSum;
    public long length;

    public FCCheckRequest(int taskIndex, long checkSum, long length) {
        this.cmd = 5;
        this.mode = 1;
        this.rev1 = 0;
        this.taskIndex = taskIndex;
        this.checkSum = checkSum;
        this.length = length;
    }

    @Override
    public byte[] getBuffer() {

        // The ByteReader is created with room for 12 bytes, and its buffer is returned once the
        // six writes are done.
        ByteReader byteReader = new ByteReader(12);

        byteReader.writeUnsignedByte(cmd);
        byteReader.writeUnsignedByte(taskIndex);
        byteReader.writeUnsignedByte(mode);
        byteReader.writeUnsignedByte(rev1);
        // checkSum and length are held in longs, so unsigned 32-bit values above Integer.MAX_VALUE
        // can be passed without turning negative.
        byteReader.writeUnsignedInt(checkSum);
        byteReader.writeUnsignedInt(length);
        return byteReader.buffer;
    }


    @Override
    public String toString() {
        return "FCRequest3{" +
                "cmd=" + cmd +
                ", taskIndex=" + taskIndex +
                ", mode=" + mode +
                ", rev1=" + rev1 +
                ", checkSum=" + checkSum +
                ", cloumns=" + length +
                '}';
    }
}
