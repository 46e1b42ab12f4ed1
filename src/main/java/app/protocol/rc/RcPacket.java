/*
 * Frames an RC message as 'G', 'W', the message length little-endian, seq, type, a two-byte CRC
 * and then the message, for len + 8 bytes in all. The CRC covers only seq, type and the message,
 * not the marker or the length.
 */
package app.protocol.rc;

import app.rover.buffer.Crc;
import app.session.core.Packet;
import app.util.ByteConverter;

import java.util.ArrayList;
import java.util.List;

public final class RcPacket implements Packet {
    public int seq;
    public int type = 0xFF;
    public byte[] message;

    @Override
    public byte[] getBuffer() {
        List<Byte> streamUtilByte;
        int messageIndex, len = (null == this.message) ? 0 : this.message.length;
        // Example: seq 5, type 0xFF and a 3-byte message give 11 bytes: 47 57 03 00 05 FF c0 c1 m0
        // m1 m2.
        byte[] buffer = new byte[len + 8];
        int i = 0;
        buffer[i++] = (byte) 'G';
        buffer[i++] = 'W';
        buffer[i++] = (byte) (len % 256);
        buffer[i++] = (byte) (len / 256);
        // Only the low eight bits of seq and type are sent, so seq 257 goes out as 1.
        buffer[i++] = (byte) seq;
        buffer[i++] = (byte) type;
        streamUtilByte = new ArrayList<Byte>();
        streamUtilByte.add((byte) this.seq);
        streamUtilByte.add((byte) this.type);
        if (null != this.message) {
            for (messageIndex = 0; messageIndex < message.length; messageIndex++) {
                streamUtilByte.add(message[messageIndex]);
            }
        }
        byte[] frame = new byte[streamUtilByte.size()];
        for (messageIndex = 0; messageIndex < streamUtilByte.size(); messageIndex++) {
            frame[messageIndex] = streamUtilByte.get(messageIndex);
        }
        byte[] data = Crc.calculate(frame, 0, frame.length);
        buffer[i++] = data[0];
        buffer[i++] = data[1];
        if (null != message) {
            for (byte b : message) {
                buffer[i++] = (byte) b;
            }
        }
        return buffer;
    }

    @Override
    public String toString() {
        return new StringBuilder("{seq=").append(this.seq).append(", type=").append(this.type).append(", message=").append(ByteConverter.toHexString(this.message)).append('}').toString();
    }
}
