/*
 * Decodes a reply whose first byte becomes result and whose next four bytes become token, rendered
 * by ByteConverter.toHexString with an empty separator.
 */
package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class Token implements BufferDeserializable {

    public byte result;
    public String token;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteConverter.requireLength(buffer, 5);
        int index = 0;
        this.result = (byte) (buffer[index++] & 0xFF);
        byte[] temp = new byte[4];
        // Bytes past index 4 are ignored, and the length check against 5 is made before any read.
        System.arraycopy(buffer, index, temp, 0, 4);
        this.token = ByteConverter.toHexString(temp, "");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Token{");
        sb.append("result=").append(result);
        sb.append(", token='").append(token).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
