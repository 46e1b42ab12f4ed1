/*
 * Decodes a dormancy reply and keeps its first byte as result; the length check uses 4, and later
 * bytes are not read.
 */
package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class XRTKDormancy implements BufferDeserializable {
    public byte result;

    public static int WAKE = 0;
    public static int DORMANCY = 1;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteConverter.requireLength(buffer, 4);
        int index = 0;
        this.result = (byte) (buffer[index++] & 0xFF);
    }

}
