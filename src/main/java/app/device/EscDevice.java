/*
 * Simulates an ESC module that delegates its traffic to a nested NavModule built on the same host.
 * accepts widens the base filter so frames on channel 2 are also taken. handle passes on only
 * channel-2 frames, so frames accepted by the base rule on other channels are dropped without a
 * reply.
 */
package app.device;

import app.util.ByteConverter;
import app.drone.sim.MessageHandler;
import app.drone.sim.NavModule;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.version.Version;

import com.xa.xdk.emu.core.LinkException;

import kotlin.jvm.internal.Intrinsics;

public final class EscDevice extends MessageHandler {
    /**
     * Created in the constructor with the same controller and handed each channel-2 frame.
     */
    public final NavModule escHandler;

    public EscDevice(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.escHandler = new NavModule(controller);
        setName("esc");
        byte[] address = new byte[12];
        address[0] = (byte) 19;
        String hexAddress = ByteConverter.toHexString(address, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        kind = 19;
        deadline = Version.parseCode("1.2.1");
        startTime = Version.parseCode("2.1.2");
    }

    @Override
    public boolean accepts(ModuleFrame request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The base check runs first; channel 2 is accepted even when the base check rejects the
        // frame.
        return super.accepts(request) || request.getChannel() == 2;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // Channel 2 frames are forwarded to the nested handler
        if (request.getChannel() == 2) {
            this.escHandler.handle(request, endpoint);
        }
    }
}
