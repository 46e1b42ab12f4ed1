/*
 * Holds a write frame's address, column count and payload, and builds an eight-byte header in the
 * same layout XLinkHSQueueReader reads after start byte 130.
 */
package app.protocol.network;

import app.util.ByteConverter;

public final class XLinkHSWriteFrame extends BaseRequest {
    public byte[] address = new byte[4];
    public int cloumns;
    public byte[] payload = new byte[0];

    @Override
    public byte[] getBuffer() {
        // The result is the header alone at a fixed eight bytes: -126 is 0x82, or 130 unsigned,
        // byte 1 is zero, and the count goes low byte first.
        byte[] header = new byte[8];
        header[0] = -126;
        header[1] = 0;
        header[2] = (byte) (this.cloumns & 255);
        header[3] = (byte) ((this.cloumns >> 8) & 255);
        System.arraycopy(this.address, 0, header, 4, 4);
        return header;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{address=");
        builder.append(ByteConverter.toHexString(this.address));
        builder.append(", cloumns=");
        builder.append(this.cloumns);
        builder.append(", payload=");
        builder.append(ByteConverter.toHexString(this.payload));
        builder.append('}');
        return builder.toString();
    }
}
