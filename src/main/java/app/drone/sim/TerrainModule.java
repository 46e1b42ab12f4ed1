/*
 * Models a terrain module that also fronts a navigation radar. accepts takes its own frames plus
 * any frame on channel 2. handle forwards only channel 2 frames to a NavModule built on the same
 * host, so the other frames it accepts get no reply.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.session.core.Addressable;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.version.Version;
import app.util.ByteConverter;

public final class TerrainModule extends MessageHandler {

    public final NavModule navigator;

    public TerrainModule(ModuleHost controller) {
        super(controller);
        this.navigator = new NavModule(controller);

        final byte[] buffer = new byte[12];
        buffer[0] = 0x16;
        setName("terrain");
        setHexAddress(ByteConverter.toHexString(buffer, 0, buffer.length, ""));
        kind = 22;
        deadline = Version.parseCode("5.0.18");
        startTime = Version.parseCode("5.0.0");
    }

    @Override
    public boolean accepts(ModuleFrame request) {
        return super.accepts(request) || request.getChannel() == 2;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        if (request.getChannel() == 2) {
            navigator.handle(request, endpoint);
        }
    }
}
