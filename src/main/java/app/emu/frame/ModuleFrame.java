/*
 * Maps a module frame laid out as one module-id byte, one command-id byte and then the payload;
 * getBuffer and setBuffer convert between this layout and the fields.
 */
package app.emu.frame;

import app.session.core.Packet;

import kotlin.jvm.internal.Intrinsics;

public class ModuleFrame implements Packet {
	public int moduleId;
	public int commandId;
	public byte[] payload = new byte[0];

	@Override
	public byte[] getBuffer() {
		byte[] payload = this.payload;
		int length = payload.length;
		byte[] buffer = new byte[length + 2];
		buffer[0] = (byte) (((byte) this.moduleId) & 255);
		buffer[1] = (byte) (((byte) this.commandId) & 255);
		if (length > 0) {
			System.arraycopy(payload, 0, buffer, 2, length);
		}
		return buffer;
	}

	public final int getChannel() {
		// The channel is bits 3 to 7 of the command id, e.g. 43 >> 3 = 5, and 5 & 31 = 5.
		return (this.commandId >> 3) & 31;
	}

	public final void setBuffer(byte[] buffer) {
		// The buffer needs at least two bytes or the indexing throws; a two-byte buffer leaves an
		// empty payload.
		this.moduleId = buffer[0] & 255;
		this.commandId = buffer[1] & 255;
		this.payload = java.util.Arrays.copyOfRange(buffer, 2, buffer.length);
	}

	public final void setPayload(byte[] data) {
		Intrinsics.checkNotNullParameter(data, "data");
		this.payload = data;
	}
}
