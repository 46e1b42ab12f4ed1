/*
 * Parses the 4-byte close reply into four unsigned byte fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.BufferChecks;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class FCCloseResponse implements BufferDeserializable {

    public int cmd;

    public int result;

    public int fsResult;

    public int rev;

    @Override
    public void setBuffer(byte[] buffer) {
        // The length is checked against 4 before the four bytes are indexed.
        BufferChecks.checkLength(buffer, 4);
        int i = 0;

        // Masking with 0xFF gives 0..255, so a byte 0xF0 reads as 240, not -16.
        cmd = (short) ((short) buffer[i++] & 0xFF);
        result = (short) ((short) buffer[i++] & 0xFF);
        fsResult = (short) ((short) buffer[i++] & 0xFF);
        rev = (short) ((short) buffer[i++] & 0xFF);

    }

    @Override
    public String toString() {
        return "FCResponse3{" +
                "cmd=" + cmd +
                ", result=" + result +
                ", fsResult=" + fsResult +
                ", rev=" + rev +
                '}';
    }
}
