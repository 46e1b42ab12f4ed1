package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.util.ByteConverter;
import app.version.Version;

/**
 * The rover's fog cannon (module 10) in the emulator, for the cannon commands of
 * `CannonControl`/`CannonControlV2`: command 33 carries the spray mode alone (one byte: 0 stops,
 * 1 manual, 2 calibration) or a config whose first byte tells it (1 the manual config of both
 * cannons, 2 a pump calibration: channel, reserved, pump speed; the pumps' rates and the cannons'
 * yaw ranges are kept); command 40 reports the calibration; commands 16 and 17 list the spray system's six units and the two pan-tilts' three
 * units each (id, hardware and software version 1.0.0.n, n counting from 1). A calibration asked for with config 2 is done (status 3) once the spray mode 2
 * starts it.
 */
public final class CannonModule extends MessageHandler {
    /** The last spray mode set: 0 stopped, 1 manual, 2 calibration. */
    public int sprayMode;
    /** The manual config's pump rates (ml/min), left (0) and right (1). */
    public final int[] pumpRate = new int[2];
    /** The manual config's yaw ranges (tenths of a degree: start, end), left (0) and right (1). */
    public final int[][] yaw = new int[2][2];
    /** The pump that the last calibration config named, and its speed (rpm). */
    public int calibrationChannel = -1;
    public int calibrationSpeed;
    /** Command 40's status byte: 0 idle, 1 running, 3 done. */
    public int calibrationStatus;
    /** How many pumps have been calibrated. */
    public int calibratedPumps;

    public CannonModule(ModuleHost controller) {
        super(controller);
        byte[] address = new byte[12];
        address[0] = 10;
        setName("cannon");
        setHexAddress(ByteConverter.toHexString(address, 0, address.length, ""));
        kind = 10;
        deadline = Version.parseCode("1.0.0");
        startTime = Version.parseCode("1.0.0");
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        byte[] payload = request.payload;
        switch (request.moduleId & 0x7F) {
            case 33:
                if (payload.length == 1) {
                    sprayMode = payload[0] & 0xFF;
                    if (sprayMode == 2 && calibrationStatus == 1) {
                        calibrationStatus = 3;
                        calibratedPumps++;
                    }
                } else if (payload.length >= 41 && payload[0] == 1) {
                    pumpRate[0] = (payload[5] & 0xFF) | (payload[6] & 0xFF) << 8;
                    pumpRate[1] = (payload[25] & 0xFF) | (payload[26] & 0xFF) << 8;
                    for (int i = 0, at = 13; i < 2; i++, at += 20) {
                        yaw[i][0] = (payload[at] & 0xFF) | (payload[at + 1] & 0xFF) << 8;
                        yaw[i][1] = (payload[at + 2] & 0xFF) | (payload[at + 3] & 0xFF) << 8;
                    }
                } else if (payload.length >= 5 && payload[0] == 2) {
                    calibrationChannel = payload[1] & 0xFF;
                    calibrationSpeed = (payload[3] & 0xFF) | (payload[4] & 0xFF) << 8;
                    calibrationStatus = 1;
                }
                respondSuccess(request, endpoint);
                break;
            case 34: // the route config (the task count) and each task that follows it
            case 35:
                respondSuccess(request, endpoint);
                break;
            case 16:
            case 17:
                respondData(request, endpoint, units());
                break;
            case 40: // status, pump factor, pump flow, pumps calibrated
                respondData(request, endpoint, new byte[] {(byte) calibrationStatus, 100, 50, (byte) calibratedPumps});
                break;
            default:
                break;
        }
    }

    /** Six unit records of 24 bytes: id (12), 4 reserved, hardware and software version (uint32). */
    private static byte[] units() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(6 * 24).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int n = 1; n <= 6; n++) {
            b.put((byte) 10).put((byte) n).position(n * 24 - 8);
            b.putInt(1 << 24).putInt(1 << 24 | n);
        }
        return b.array();
    }

    @Override
    public void reset() {
    }
}
