/*
 * Parses the 12-byte check reply: four unsigned one-byte fields, then the checksum and the length
 * as unsigned 32-bit values. The field order matches the layout FCCheckRequest writes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;
import app.rover.buffer.BufferChecks;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCCheckResponse implements BufferDeserializable {

    public int cmd;

    public int result;

    public int fsResult;

    public int rev;

    public long checkSum;

    public long length;

    @Override
    public void setBuffer(byte[] buffer) {
        // The length is checked against 12 before ByteReader reads anything.
        BufferChecks.checkLength(buffer, 12);
        ByteReader byteReader = new ByteReader(buffer);
        cmd = byteReader.readUnsignedByte();
        result = byteReader.readUnsignedByte();
        fsResult = byteReader.readUnsignedByte();
        rev = byteReader.readUnsignedByte();
        // These values are stored in longs, so a reply value such as 0xFFFFFFFF reads as
        // 4294967295, not -1.
        checkSum = byteReader.readUnsignedInt();
        length = byteReader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "FCResponse3{" +
                "cmd=" + cmd +
                ", result=" + result +
                ", fsResult=" + fsResult +
                ", rev=" + rev +
                ", checkSum=" + checkSum +
                ", cloumns=" + length +
                '}';
    }
}
