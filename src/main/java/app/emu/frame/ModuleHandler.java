/*
 * Keeps per-handler state (name, hex address, index, kind, mode and timing fields) and builds
 * replies to module frames. Each respond method copies the request's command id, keeps only the
 * low seven bits of its module id, attaches a payload and sends the frame through a Responder. The
 * overloads without a Responder argument pass the handler itself as the Responder. They work only
 * in subclasses that also implement Responder; otherwise the cast throws ClassCastException. reset
 * is an empty hook.
 */
package app.emu.frame;

import app.session.core.Addressable;

import com.xa.xdk.emu.core.LinkException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.ByteConverter;

public abstract class ModuleHandler {
	public static final Companion Companion = new Companion(null);
	public long deadline;
	public int index;
	public int kind;
	public int mode;
	public long startTime;
	public String name = "";
	public String hexAddress;

	public ModuleHandler() {
		// The default address is the hex text of a 12-byte buffer, and setHexAddress replaces it.
		String hex = ByteConverter.toHexString(new byte[12], 0, 12, "");
		Intrinsics.checkNotNullExpressionValue(hex, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
		this.hexAddress = hex;
	}

	public void respondData(Responder responder, ModuleFrame moduleFrame, Addressable address, byte[] buffer) throws LinkException {
		Intrinsics.checkNotNullParameter(responder, "$this$responseData");
		Intrinsics.checkNotNullParameter(moduleFrame, "request");
		Intrinsics.checkNotNullParameter(address, "endpoint");
		Intrinsics.checkNotNullParameter(buffer, "buffer");
		int i = moduleFrame.moduleId;
		int i2 = moduleFrame.commandId;
		ModuleFrame response = new ModuleFrame();
		// The & Byte.MAX_VALUE clears the top bit of the module id, so a request with 131 gets 3
		// in the reply; the trailing & 255 keeps the value in 0..255.
		response.moduleId = ((((byte) i) & Byte.MAX_VALUE) | 0) & 255;
		response.commandId = ((byte) i2) & 255;
		Intrinsics.checkNotNullParameter(buffer, "data");
		response.setPayload(buffer);
		responder.send(response.getBuffer(), address);
	}

	public void respondFailure(Responder responder, ModuleFrame moduleFrame, Addressable address) throws LinkException {
		Intrinsics.checkNotNullParameter(responder, "$this$responseFailure");
		Intrinsics.checkNotNullParameter(moduleFrame, "request");
		Intrinsics.checkNotNullParameter(address, "endpoint");
		int i = moduleFrame.moduleId;
		int i2 = moduleFrame.commandId;
		ModuleFrame response = new ModuleFrame();
		response.moduleId = ((((byte) i) & Byte.MAX_VALUE) | 0) & 255;
		response.commandId = ((byte) i2) & 255;
		// Replies with the fixed four-byte payload 1, 0, 0, 0 behind the same echoed header that
		// respondData builds.
		byte[] data = {1, 0, 0, 0};
		Intrinsics.checkNotNullParameter(data, "data");
		response.setPayload(data);
		responder.send(response.getBuffer(), address);
	}

	public void respondSuccess(Responder responder, ModuleFrame moduleFrame, Addressable address) throws LinkException {
		Intrinsics.checkNotNullParameter(responder, "$this$responseSuccess");
		Intrinsics.checkNotNullParameter(moduleFrame, "request");
		Intrinsics.checkNotNullParameter(address, "endpoint");
		int i = moduleFrame.moduleId;
		int i2 = moduleFrame.commandId;
		ModuleFrame response = new ModuleFrame();
		response.moduleId = ((((byte) i) & Byte.MAX_VALUE) | 0) & 255;
		response.commandId = ((byte) i2) & 255;
		byte[] data = {1, 0, 0, 0};
		Intrinsics.checkNotNullParameter(data, "data");
		response.setPayload(data);
		responder.send(response.getBuffer(), address);
	}

	public void respondData(ModuleFrame request, Addressable endpoint, byte[] buffer) throws LinkException {
		respondData((Responder) this, request, endpoint, buffer);
	}

	public void respondFailure(ModuleFrame request, Addressable endpoint) throws LinkException {
		respondFailure((Responder) this, request, endpoint);
	}

	public void respondSuccess(ModuleFrame request, Addressable endpoint) throws LinkException {
		respondSuccess((Responder) this, request, endpoint);
	}

	/**
	 * The Kotlin null check throws on null before the field changes.
	 */
	public final void setHexAddress(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.hexAddress = str;
    }

	public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

	/**
	 * Does nothing here; subclasses may override it to clear their own state.
	 */
	public void reset() {
	}

	public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
