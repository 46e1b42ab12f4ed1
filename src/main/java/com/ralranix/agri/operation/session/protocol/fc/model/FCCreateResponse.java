/*
 * Parses the 12-byte create reply: four unsigned one-byte fields, then the file index and the file
 * length as unsigned 32-bit values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;
import app.rover.buffer.BufferChecks;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCCreateResponse implements BufferDeserializable {

    public int cmd;
    public int result;
    public int fsResult;
    public int taskIndex;
    public long fileIndex;
    public long fileLenth;

    @Override
    public void setBuffer(byte[] buffer) {
        // The length is checked against 12 before ByteReader reads anything.
        BufferChecks.checkLength(buffer, 12);
        ByteReader byteReader = new ByteReader(buffer);
        cmd = byteReader.readUnsignedByte();
        result = byteReader.readUnsignedByte();
        fsResult = byteReader.readUnsignedByte();
        taskIndex = byteReader.readUnsignedByte();
        // These values are held in longs, so unsigned values above Integer.MAX_VALUE stay
        // positive.
        fileIndex = byteReader.readUnsignedInt();
        fileLenth = byteReader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "FCResponse1{" +
                "cmd=" + cmd +
                ", result=" + result +
                ", fsResult=" + fsResult +
                ", taskIndex=" + taskIndex +
                ", fileIndex=" + fileIndex +
                ", fileLenth=" + fileLenth +
                '}';
    }
}
