package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHandler;
import app.emu.frame.ModuleHost;
import app.emu.frame.Responder;
import app.protocol.network.SocketConfig;
import app.session.core.Addressable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A request-response message handler.
 * For ModuleHost.
 */
public abstract class MessageHandler extends ModuleHandler implements Responder {

    public ModuleHost host;

    public MessageHandler(ModuleHost controller) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.host = controller;
    }

    /**
     * This function is called by responder when received bytes from client.
     * @param buffer The buffer of high-speed message.
     * @param from The endpoint the bytes came from; replies go to the address carried in the message.
     */
    @Override
    public void receive(byte[] buffer, Addressable from) throws LinkException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(from, "from");
        XLinkHSMessagePack pack = XLinkHSMessagePack.Companion.parse(buffer);
        SocketConfig endpoint = new SocketConfig(pack.getAddress());
        byte[] data = pack.getPayload();
        Intrinsics.checkNotNullParameter(data, "buffer");
        DLSMessagePack dlsPack = new DLSMessagePack();
        dlsPack.setBuffer(data);
        byte[] frameBytes = dlsPack.getPayload();
        // A DLS pack without data is dropped silently, with no reply.
        if (frameBytes != null) {
            ModuleFrame frame = new ModuleFrame();
            // A frame needs at least the two header bytes; exactly two gives an empty payload.
            if (frameBytes.length < 2) {
                throw new RuntimeException("invalid buffer size: " + frameBytes.length);
            }
            // the first two bytes are the frame header, the rest is the payload
            int size = frameBytes.length - 2;
            // Masking with 0xff reads both header bytes as 0 to 255 instead of as negative Java
            // bytes.
            frame.moduleId = frameBytes[0] & 0xff;
            frame.commandId = frameBytes[1] & 0xff;
            byte[] payload = frame.payload = new byte[size];
            if (size > 0) {
                System.arraycopy(frameBytes, 2, payload, 0, size);
            }
            // Frames meant for other handlers are ignored without error.
            if (accepts(frame)) {
                handle(frame, endpoint);
            }
        }
    }

    /**
     * Sends the pack to endpoint.
     * @param buffer  the buffer of high-speed module frame
     * @param endPoint   the endpoint to respond to
     */
    @Override
    public void send(byte[] buffer, Addressable endPoint) throws LinkException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        // Every reply goes out through the host's responder.
        Responder responder = this.host.getResponder();
        responder.send(buffer, endPoint);
    }

    /**
     * Test accepting the client request from client.
     * @param request   the client request
     * @return true if and only if the message handler support the request. False other wise
     */
    public boolean accepts(ModuleFrame request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Matches when the frame's channel equals this handler's kind; subclasses widen this to
        // extra channels.
        return request.getChannel() == this.kind;
    }

    /**
     * Handle the client request.
     * @param request The frame send by client.
     * @param endpoint The endpoint to response to.
     */
    public abstract void handle(ModuleFrame request, Addressable endpoint) throws LinkException;
}
