/*
 * Wraps a given byte array as a Packet, storing and returning that same reference rather than a
 * copy.
 */
package app.session.core;

public final class BufferPacket implements Packet {
    public byte[] buffer;

    public BufferPacket(byte[] buffer) {
        this.buffer = new byte[0];
        this.buffer = buffer;
    }

    @Override
    public byte[] getBuffer() {
        return this.buffer;
    }
}
