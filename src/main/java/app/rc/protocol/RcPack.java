/*
 * A command packet serialized as one command byte followed by the data bytes.
 */
package app.rc.protocol;

import app.session.core.Packet;

import app.util.ByteConverter;

public final class RcPack implements Packet {

    public int cmd;

    public byte[] data;

    public RcPack() {
    }

    @Override
    public byte[] getBuffer() {
        // Null data counts as empty, so cmd 0x12 with no data gives the single byte 0x12.
        int length = (data == null ? 0 : data.length);
        byte[] data = new byte[1 + length];
        // Only the low eight bits of cmd are kept, so 0x1FF is sent as 0xFF.
        data[0] = (byte) (cmd & 0xFF);
        if (length > 0) {
            System.arraycopy(this.data, 0, data, 1, length);
        }
        return data;
    }

    @Override
    public String toString() {
        return "RCPack(cmd=" + cmd + ", data=" + ByteConverter.toHexString(data) + ')';
    }

}
