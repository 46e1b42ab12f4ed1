package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.util.ByteConverter;
import app.version.Version;

/**
 * The rover's car spreader (module 25) in the emulator: it keeps eight granule calibration slots
 * (one a page, as `CarSpreadCalibrationInfo` reads them) and the selected slot, takes a profile
 * list (44 bytes a slot), the manual motor config and the work mode, and reports its motors' range.
 */
public final class CarSpreadModule extends MessageHandler {
    public final String[] names = new String[8];
    public final int[] actuals = new int[8];
    public int currentIndex;
    /** Command 36's byte: the work mode (1 runs, 0 stops) or the calibration run's type. */
    public int mode;
    /** The manual config's transport rates and separator levels, left (0) and right (1). */
    public final int[] transporterRate = new int[2];
    public final int[] separatorLevel = new int[2];

    public CarSpreadModule(ModuleHost controller) {
        super(controller);
        byte[] address = new byte[12];
        address[0] = 25;
        setName("carspread");
        setHexAddress(ByteConverter.toHexString(address, 0, address.length, ""));
        kind = 25;
        deadline = Version.parseCode("1.0.0");
        startTime = Version.parseCode("1.0.0");
        java.util.Arrays.fill(names, "");
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        byte[] payload = request.payload;
        switch (request.moduleId & 0x7F) {
            case 16: // system info: five unit records of 24 bytes, id (12), 4 reserved, hardware and software version (uint32)
                java.nio.ByteBuffer units = java.nio.ByteBuffer.allocate(5 * 24).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                for (int n = 1; n <= 5; n++) { units.put((byte) 25).put((byte) n).position(n * 24 - 8); units.putInt(1 << 24).putInt(1 << 24 | n); }
                respondData(request, endpoint, units.array());
                break;
            case 33: // motor id, then the manual config: two transport rates, two separator levels (uint16)
                for (int i = 0; i < 2; i++) {
                    transporterRate[i] = (payload[1 + 2 * i] & 0xFF) | (payload[2 + 2 * i] & 0xFF) << 8;
                    separatorLevel[i] = (payload[5 + 2 * i] & 0xFF) | (payload[6 + 2 * i] & 0xFF) << 8;
                }
                respondSuccess(request, endpoint);
                break;
            case 34: // the route config (the task count) and each task that follows it
            case 35:
                respondSuccess(request, endpoint);
                break;
            case 36: // work mode / calibration run
                mode = payload[0] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            case 45: // profile list, 44 bytes a slot: index, type, 2, actual (uint16), 2, circles, name[16], 16
                for (int off = 0; off + 44 <= payload.length; off += 44) {
                    int slot = payload[off] & 0xFF;
                    if (slot >= names.length) continue;
                    actuals[slot] = (payload[off + 4] & 0xFF) | (payload[off + 5] & 0xFF) << 8;
                    int len = 0;
                    while (len < 16 && payload[off + 12 + len] != 0) len++;
                    names[slot] = new String(payload, off + 12, len, StandardCharsets.UTF_8);
                }
                respondSuccess(request, endpoint);
                break;
            case 46: { // one slot a page
                int page = Math.min(payload.length > 0 ? payload[0] & 0xFF : 0, names.length - 1);
                ByteBuffer b = ByteBuffer.allocate(50).order(ByteOrder.LITTLE_ENDIAN);
                b.put((byte) page).put((byte) names.length).put((byte) page).put((byte) 0).putShort((short) 0);
                b.putShort((short) actuals[page]).putShort((short) 0).putInt(0);
                byte[] name = names[page].getBytes(StandardCharsets.UTF_8);
                b.put(name, 0, Math.min(16, name.length));
                b.position(46); // the transport motor's calibration range, as command 44 reports it
                b.putShort((short) 1500).putShort((short) 100);
                respondData(request, endpoint, b.array());
                break;
            }
            case 44: // transport max, min, separator max, min (rpm)
                respondData(request, endpoint, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort((short) 1500).putShort((short) 100).putShort((short) 3000).putShort((short) 500).array());
                break;
            case 48: // selected slot
                currentIndex = payload[0] & 0xFF;
                respondSuccess(request, endpoint);
                break;
            case 49:
                respondData(request, endpoint, new byte[]{(byte) currentIndex, 0, 0, 0, 0});
                break;
            default:
                break;
        }
    }
}
