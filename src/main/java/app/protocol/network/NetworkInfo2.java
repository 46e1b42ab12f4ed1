/*
 * Read-only view over a raw network record byte array: byte 0 is the network id shown by toString,
 * byte 1 the channel, bytes 4 to 7 the local address and bytes 8 to 11 the remote address, so the
 * array needs at least 12 bytes.
 */
package app.protocol.network;

import app.util.ByteConverter;

public class NetworkInfo2 implements Cloneable {
    public byte[] buffer;
    public boolean dirty = false;

    public NetworkInfo2(byte[] buffer) {
        this.buffer = buffer;
    }

    public int getChannel() {
        return ByteConverter.getUInt8(buffer, 0 + 1);
    }

    public byte[] getLocalAddress() {
        // Returns a fresh four-byte copy, so edits to the result leave buffer untouched.
        byte[] temp = new byte[4];
        System.arraycopy(this.buffer, 4, temp, 0, 4);
        return temp;
    }

    public byte[] getRemoteAddress() {
        byte[] temp = new byte[4];
        System.arraycopy(this.buffer, 8, temp, 0, 4);
        return temp;
    }

    @Override
    public String toString() {
        return new StringBuilder("{dirty=").append(this.dirty).append(", channel=").append(getChannel()).append(", networkId=").append(ByteConverter.getUInt8(this.buffer, 0)).append(", local=").append(ByteConverter.toHexString(getLocalAddress())).append(", remote=").append(ByteConverter.toHexString(getRemoteAddress())).append('}').toString();
    }
}
