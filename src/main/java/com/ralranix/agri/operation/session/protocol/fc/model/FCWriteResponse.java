/*
 * Parses a write reply: cmd, result, fsResult and saveLenth come from bytes 0 to 3, then a 32-bit
 * address comes from bytes 4 to 7, low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.BufferChecks;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCWriteResponse implements BufferDeserializable {

    public int cmd;
    public int result;
    public int fsResult;
    public int saveLenth;
    public long syncAddress;

    @Override
    public void setBuffer(byte[] data) {
        // The length check against 8 bytes runs before any field is set.
        BufferChecks.checkLength(data, 8);
        int i = 0;
        this.cmd = data[i++] & 0xff;
        this.result = data[i++] & 0xff;
        this.fsResult = data[i++] & 0xff;
        this.saveLenth = data[i++] & 0xff;
        // Masking after widening to long keeps each byte unsigned, so FF FF FF FF gives
        // 4294967295, not -1.
        syncAddress = (((long) data[i++]) & 0xff);
        syncAddress |= (((long) data[i++]) & 0xff) << 8;
        syncAddress |= (((long) data[i++]) & 0xff) << 16;
        syncAddress |= (((long) data[i++]) & 0xff) << 24;
    }

    @Override
    public String toString() {
        return "FCResponse2{" +
                "cmd=" + cmd +
                ", result=" + result +
                ", fsResult=" + fsResult +
                ", saveLenth=" + saveLenth +
                ", syncAddress=" + syncAddress +
                '}';
    }
}
