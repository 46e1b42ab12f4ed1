/*
 * Holds a read frame's fields and serializes them back into the eight-byte header plus payload
 * that XLinkHSBufferParser decodes for type 129.
 */
package app.protocol.network;

import app.util.ByteConverter;

import java.util.Arrays;

public final class XLinkHSReadFrame extends BaseRequest {
    public byte[] address = new byte[4];
    public int cloumns;
    public boolean isSave;
    public byte[] payload = new byte[0];

    @Override
    public byte[] getBuffer() {
        byte[] payload = this.payload;
        byte[] result = new byte[(payload.length + 8)];
        // -127 as a byte is 0x81, which reads back as 129 once masked with 0xff.
        result[0] = -127;
        result[1] = this.isSave ? (byte) 1 : 0;
        int cloumns = this.cloumns;
        // The count goes low byte first: cloumns 300 (0x012C) gives 0x2C then 0x01, and values
        // past 65535 keep only their low 16 bits.
        result[2] = (byte) (cloumns & 255);
        result[3] = (byte) ((cloumns >> 8) & 255);
        System.arraycopy(this.address, 0, result, 4, 4);
        if (!(payload.length == 0)) {
            System.arraycopy(payload, 0, result, 8, payload.length);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{address=");
        builder.append(ByteConverter.toHexString(this.address));
        builder.append(", cloumns=");
        builder.append(this.cloumns);
        builder.append(", isSave=");
        builder.append(this.isSave);
        builder.append(", buffer=");
        builder.append(Arrays.toString(this.payload));
        builder.append("}");
        return builder.toString();
    }
}
