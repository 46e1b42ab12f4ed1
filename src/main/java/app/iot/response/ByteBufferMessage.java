/*
 * Wraps a caller-supplied byte array as a Packet and returns that same array, uncopied, as its
 * buffer.
 */
package app.iot.response;

import app.session.core.Packet;

public final class ByteBufferMessage implements Packet {

    public byte[] buffer;

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    public ByteBufferMessage(byte[] dataBuffer) {
        buffer = dataBuffer;
    }
}
