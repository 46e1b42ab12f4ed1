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
 * The rover's IO module (module 17) in the emulator: it takes the mode and the manual output
 * switches that the IO page's manual check sends and reports them back in its status.
 */
public final class IoModule extends MessageHandler {
    /** 0 stop, 1 manual, 2 automatic, as the IO page names the system mode. */
    public int systemMode;
    public int outputMode;
    /** Bit i switches 12 V channel i on. */
    public int output;
    /** Bit i switches IO line i on. */
    public int outputIo;
    public int output5v;
    public int output48v;
    public int advanced;

    public IoModule(ModuleHost controller) {
        super(controller);
        byte[] address = new byte[12];
        address[0] = 17;
        setName("io");
        setHexAddress(ByteConverter.toHexString(address, 0, address.length, ""));
        kind = 17;
        deadline = Version.parseCode("1.0.0");
        startTime = Version.parseCode("1.0.0");
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        byte[] payload = request.payload;
        switch (request.moduleId & 0x7F) {
            case 2: // the active route, which the manual check sends as its mode
                systemMode = payload[0] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            case 3: // control: mode, output mode, 12 V, IO and 5 V switches, levels, advanced, 48 V
                outputMode = payload[1] & 0xFF;
                output = payload[2] & 0xFF;
                outputIo = payload[3] & 0xFF;
                output5v = payload[4] & 0xFF;
                advanced = payload[13] & 0xFF; // after the four 16-bit levels; 30 reserved bytes follow
                output48v = payload[14] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            case 6: // status, laid out as IOStatus reads it
                ByteBuffer b = ByteBuffer.allocate(104).order(ByteOrder.LITTLE_ENDIAN);
                b.put((byte) systemMode).put((byte) 0).put((byte) outputMode).put((byte) 0);
                b.putInt(0).putInt(48000).putInt(output == 0 ? 0 : 1500);
                for (int i = 0; i < 4; i++) b.putInt((output >> i & 1) == 1 ? 12000 : 0);
                for (int i = 0; i < 4; i++) b.putInt((output >> i & 1) == 1 ? 500 : 0);
                b.putInt(350).putInt(360).putInt(output5v == 1 ? 5000 : 0);
                b.position(64);
                for (int i = 0; i < 4; i++) b.putShort((short) (outputIo >> i & 1));
                b.position(100);
                b.put((byte) 1).put((byte) 1);
                b.put((byte) ((output & 0x0F) | (output48v == 1 ? 16 : 0) | (output5v == 1 ? 32 : 0)));
                b.put((byte) advanced);
                respondData(request, endpoint, b.array());
                break;
            default:
                break;
        }
    }
}
