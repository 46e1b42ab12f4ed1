package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.util.ByteConverter;
import app.version.Version;

/**
 * The rover's mower deck (module 29) in the emulator: it takes the work mode and the manual
 * config (lift and blade mode, height, blade gear) and reports the deck running by them.
 */
public final class MowerModule extends MessageHandler {
    /** 1 runs the deck, 0 stops it. */
    public int workMode;
    /** 0 lift only, 1 blade only, 2 lift and blade. */
    public int controlMode = -1;
    public int height;
    public int mowSpeed;

    public MowerModule(ModuleHost controller) {
        super(controller);
        byte[] address = new byte[12];
        address[0] = 29;
        setName("mower");
        setHexAddress(ByteConverter.toHexString(address, 0, address.length, ""));
        kind = 29;
        deadline = Version.parseCode("1.0.0");
        startTime = Version.parseCode("1.0.0");
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        byte[] payload = request.payload;
        switch (request.moduleId & 0x7F) {
            case 1: // system info: five unit records of 24 bytes, id (12), 4 reserved, hardware and software version (uint32)
                java.nio.ByteBuffer units = java.nio.ByteBuffer.allocate(5 * 24).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                for (int n = 1; n <= 5; n++) { units.put((byte) 29).put((byte) n).position(n * 24 - 8); units.putInt(1 << 24).putInt(1 << 24 | n); }
                respondData(request, endpoint, units.array());
                break;
            case 2: // work mode
                workMode = payload[0] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            case 3: { // command byte (1 manual, 2 the task's auto config), then mode (manual only), height (uint16) and blade gear
                int at = payload[0] == 2 ? 1 : 2;
                if (at == 2) controlMode = payload[1] & 0xFF;
                height = (payload[at] & 0xFF) | (payload[at + 1] & 0xFF) << 8;
                mowSpeed = payload[at + 2] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            }
            case 4: // the route config (the task count) and each task that follows it
            case 5:
                respondSuccess(request, endpoint);
                break;
            case 6: // status, laid out as MowerStatus reads it
                boolean blades = workMode == 1 && controlMode >= 1;
                int rpm = blades ? 1500 * mowSpeed : 0;
                ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
                b.putShort((short) rpm).putShort((short) rpm);
                b.putShort((short) (blades ? 8 : 0)).putShort((short) (blades ? 8 : 0));
                b.put((byte) 30).put((byte) 30).put((byte) 35).put((byte) 35);
                b.putShort((short) 0).putShort((short) 0);
                b.putShort((short) height);
                respondData(request, endpoint, b.array());
                break;
            default:
                break;
        }
    }
}
