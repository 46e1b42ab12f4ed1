/*
 * Builds a boot frame as a byte array: a seven-byte header of type, checksum, 16-bit little-endian
 * payload length, priority, sequence and flags, followed by the payload.
 */
package app.protocol.boot;

import app.session.core.Packet;

public final class BootFrame implements Packet {
    public int frameType = 0x5A;
    public int priority;
    public int sequence;
    public int flags;
    public byte[] payload = new byte[0];

    @Override
    public byte[] getBuffer() {
        int payloadLen = payload.length;
        byte[] buffer = new byte[payloadLen + 7];
        buffer[0] = (byte) (frameType & 0xff);
        buffer[1] = 0;
        buffer[2] = (byte) (payloadLen & 0xff);
        // Lengths above 65535 keep only their low 16 bits.
        buffer[3] = (byte) ((payloadLen >> 8) & 0xff);
        buffer[4] = (byte) (priority & 0xff);
        buffer[5] = (byte) (sequence & 0xff);
        buffer[6] = (byte) (flags & 0xff);
        if (payloadLen > 0) {
            System.arraycopy(payload, 0, buffer, 7, payloadLen);
        }
        // checksum over everything from byte 4 on, stored in byte 1
        int sum = 0;
        // Example: priority 4, sequence 5, flags 0 and payload {1, 2} add up to 12, so byte 1
        // becomes 0x0C.
        for (int i = 4; i < buffer.length; i++) {
            sum += buffer[i] & 0xff;
        }
        buffer[1] = (byte) (sum & 0xff);
        return buffer;
    }
}
