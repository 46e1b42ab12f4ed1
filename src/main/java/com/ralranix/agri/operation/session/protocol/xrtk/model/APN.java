package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * Byte 0 is the network type and the joined text follows, so the payload is one byte longer than
 * the text.
 */
public class APN implements BufferSerializable {
    public static final int NETWORK1 = 1;
    public static final int NETWORK2 = 2;
    public static final int NETWORK3 = 3;
    public int type;

    public byte[] data;

    /**
     * Joins the values as "apn,username,password". A null value is appended as the text "null",
     * and commas inside a value are not escaped.
     */
    public static APN create(int networkIndex, String apn, String username, String password) {
        StringBuilder builder = new StringBuilder();
        builder.append(apn);
        builder.append(",");
        builder.append(username);
        builder.append(",");
        builder.append(password);
        APN tmp = new APN();
        tmp.type = networkIndex;
        tmp.data = builder.toString().getBytes();
        return tmp;
    }

    @Override
    public byte[] getBuffer() {
        int length = 1 + data.length;
        byte[] buffer = new byte[length];
        // Only the low 8 bits of type are kept.
        buffer[0] = (byte) type;
        if (data != null) {
            int offset = 1;
            for (byte value : data) {
                buffer[offset++] = value;
            }
        }
        return buffer;
    }
}
