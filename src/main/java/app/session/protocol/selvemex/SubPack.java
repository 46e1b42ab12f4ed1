/*
 * Holds a packet with sub-pack numbering fields and writes it out as a 31-byte header followed by
 * the payload. The TimedPacket getters expose header fields under other names: getTimestamp
 * returns headerExtra, getDeadline returns payloadSize, getSentAt returns contentLength, getFlags
 * returns subPackSeq, getSize returns subPackNum and getPriority returns sequence.
 */
package app.session.protocol.selvemex;

import app.rover.buffer.ByteReader;
import app.session.core.TimedPacket;

import kotlin.jvm.internal.Intrinsics;

public final class SubPack implements TimedPacket {

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Only seven fields are listed, and a separator follows the last one, so the text ends in
        // ", )".
        buffer.append("SubPack(")
                .append("seq=").append(sequence).append(", ")
                .append("id=").append(packetId).append(", ")
                .append("contentType=").append(contentType).append(", ")
                .append("contentLength=").append(contentLength).append(", ")
                .append("subPackReply=").append(subPackReply).append(", ")
                .append("subPackSeq=").append(subPackSeq).append(", ")
                .append("subPackNum=").append(subPackNum).append(", ")
                .append(")");
        return buffer.toString();
    }

    public long contentType = 1;
    public long contentLength;
    public short subPackReply;
    public short subPackSeq;
    public short subPackNum;
    public long payloadSize;
    public long headerExtra;
    /**
     * Defaults to 99 and is written as an unsigned short right after the leading constant.
     */
    public int sequence = 99;
    public int packetId;
    public int flags;
    public byte[] payload;

    @Override
    public long getTimestamp() {
        return headerExtra;
    }

    @Override
    public int getId() {
        return packetId;
    }

    @Override
    public int getSize() {
        return subPackNum;
    }

    @Override
    public long getDeadline() {
        return payloadSize;
    }

    @Override
    public int getFlags() {
        return subPackSeq;
    }

    @Override
    public int getPriority() {
        return sequence;
    }

    @Override
    public long getSentAt() {
        return contentLength;
    }

    /**
     * 获取原始字节数据。
     *
     * @return 返回原始字节数据。
     */
    @Override
    public byte[] getBuffer() {
        // The header fields add up to 2+2+4+4+4+2+1+1+1+1+1+4+4 = 31 bytes, so the capacity fits a
        // payload of payloadSize bytes; with payloadSize 100 the buffer holds 131.
        ByteReader bufferConverter = new ByteReader((int) payloadSize + 31);
        // Every buffer starts with this fixed value.
        bufferConverter.writeUnsignedShortValue(21587);
        bufferConverter.writeUnsignedShortValue(sequence);
        bufferConverter.writeInt(packetId);
        bufferConverter.writeUnsignedInt(contentType);
        bufferConverter.writeUnsignedInt(contentLength);
        bufferConverter.writeUnsignedShortValue(flags);
        bufferConverter.writeUnsignedByte(0);
        bufferConverter.writeUnsignedByte(0);
        // The three sub-pack bytes go out as reply, then count, then sequence, which is not the
        // order in which the fields are declared.
        bufferConverter.writeUnsignedByte(subPackReply);
        bufferConverter.writeUnsignedByte(subPackNum);
        bufferConverter.writeUnsignedByte(subPackSeq);
        bufferConverter.writeUnsignedInt(headerExtra);
        bufferConverter.writeUnsignedInt(payloadSize);
        bufferConverter.writeBytes(payload);
        byte[] buffer = bufferConverter.buffer();
        Intrinsics.checkNotNullExpressionValue(buffer, "bufferConverter.buffer()");
        return buffer;
    }

    @Override
    public byte[] getData() {
        byte[] payload = this.payload;
        // Fails with an exception when payload was never assigned, rather than returning null.
        Intrinsics.checkNotNull(payload);
        return payload;
    }
}
