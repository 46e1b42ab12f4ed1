/*
 * Holds a control packet and serializes it as a fixed 20-byte header followed by its payload;
 * UavEmulator.onPayload reads the same layout back, field by field, when an incoming payload
 * starts with the default magic value 17484.
 */
package app.emu.frame;

import app.session.core.Packet;
import app.util.ByteBuffer2;

import kotlin.jvm.internal.Intrinsics;

public final class ControlPacket implements Packet {
	public int magic = ((int) 17484);
	public int version = ((int) (byte) 2);
	public int flags = ((int) (byte) 4);
	public int seq;
	public int sourceId;
	public int targetId;
	public int sessionId;
	public long[] timestamps = new long[2];
	public byte[] payload = new byte[0];

	@Override
	public byte[] getBuffer() {
		// The capacity is the payload plus the 20 header bytes, so a 5-byte payload gives a
		// 25-byte buffer.
		ByteBuffer2 writer = new ByteBuffer2(this.payload.length + 2 + 2 + 1 + 1 + 1 + 1 + 2 + 2 + 4 + 4);
		writer.writeUnsignedShort(this.magic);
		writer.writeUnsignedShort(this.version);
		writer.writeRawByte(this.flags);
		writer.writeRawByte(this.seq);
		writer.writeRawByte(this.sourceId);
		writer.writeRawByte(this.targetId);
		writer.writeUnsignedShort(this.sessionId);
		writer.skip(2);
		writer.writeUnsignedInt(this.timestamps[0]);
		writer.writeUnsignedInt(this.timestamps[1]);
		writer.writeBytes(this.payload);
		byte[] buffer = writer.data;
		Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
		return buffer;
	}
}
