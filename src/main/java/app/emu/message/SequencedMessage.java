/*
 * Frames a message as the two fixed bytes 67 and 82, a 16-bit body length with the low byte first,
 * seq, type, a two-byte CRC-16 over seq, type and body, and then the body. The buffer is always
 * eight bytes longer than the body. Only the low eight bits of seq and type, and the low sixteen
 * bits of the length, are kept.
 */
package app.emu.message;

import app.rover.buffer.Crc;
import app.session.core.Packet;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.ByteConverter;

public final class SequencedMessage implements Packet {
	public int seq;
	public int type = 255;
	public byte[] body = new byte[0];

	@Override
	public byte[] getBuffer() {
        byte[] body = this.body;
        int length = body.length;
        // For example, a 3-byte body yields an 11-byte buffer whose length bytes are 3, 0.
        byte[] buffer = new byte[length + 8];
        int i;
        int i2 = 0 + 1;
        buffer[0] = (byte) 67;
        i = i2 + 1;
        buffer[i2] = (byte) 82;
        int i3 = i + 1;
        buffer[i] = (byte) ((length | 0) & 255);
        i = i3 + 1;
        buffer[i3] = (byte) (((length >> 8) | 0) & 255);
        i3 = i + 1;
        buffer[i] = (byte) ((this.seq | 0) & 255);
        i = i3 + 1;
        buffer[i3] = (byte) ((this.type | 0) & 255);
        // The checksum covers seq, type and the body
        List arrayList = new ArrayList();
        arrayList.add(Byte.valueOf((byte) this.seq));
        arrayList.add(Byte.valueOf((byte) this.type));
        byte[] bytes = this.body;
        int i4;
        if (bytes != null) {
            for (byte value : bytes) {
                arrayList.add(Byte.valueOf(value));
            }
        }
        // Copies the boxed list into a plain array because Crc.crc16 takes a byte array.
        bytes = new byte[arrayList.size()];
        length = arrayList.size();
        for (i4 = 0; i4 < length; i4++) {
            bytes[i4] = ((Byte) arrayList.get(i4)).byteValue();
        }
        byte[] crc16 = Crc.crc16(bytes, 0, bytes.length);
        Intrinsics.checkNotNullExpressionValue(crc16, "CRC.crc16(crcBuffer, 0, crcBuffer.size)");
        // Only the first two CRC bytes are written, at offsets 6 and 7.
        i3 = i + 1;
        buffer[i] = (byte) ((crc16[0] | 0) & 255);
        i = i3 + 1;
        buffer[i3] = (byte) ((crc16[1] | 0) & 255);
        bytes = this.body;
        if (bytes != null) {
            length = bytes.length;
            for (i4 = 0; i4 < length; i4++) {
                buffer[i] = bytes[i4];
                i++;
            }
        }
        return buffer;
    }

	@Override
	public String toString() {
        // Renders seq and type in decimal and the body in hex.
        StringBuilder builder = new StringBuilder("{seq=");
        builder.append(this.seq);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", message=");
        builder.append(ByteConverter.toHexString(this.body));
        builder.append('}');
        return builder.toString();
    }
}
