/*
 * Stands in for the ESC at kind 19 and passes every frame on channel 2 to its own NavModule, built
 * on the same host. Frames on its own channel 19 are accepted but get no reply, because handle
 * acts only on channel 2.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.version.Version;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

/**
 * 电调模块，通道 2 的请求转交给导航模块处理
 */
public final class EscHandler extends MessageHandler {

    public final NavModule relay;

    public EscHandler(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        // Each EscHandler builds its own relay, so the relay's state is not shared with other
        // handlers' relays.
        this.relay = new NavModule(controller);
        setName("esc");
        String hexAddress = ByteConverter.toHexString(new byte[]{19, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        this.kind = 19;
        this.deadline = Version.parseCode("1.2.1");
        this.startTime = Version.parseCode("2.1.2");
    }

    @Override
    public boolean accepts(ModuleFrame request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Widens the parent's kind check so that channel-2 frames also reach handle.
        return super.accepts(request) || request.getChannel() == 2;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        if (request.getChannel() == 2) {
            this.relay.handle(request, endpoint);
        }
    }
}
