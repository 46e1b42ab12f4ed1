package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.rover.buffer.ByteReader;
import app.session.core.Addressable;
import app.util.ByteConverter;
import app.version.Version;

/**
 * The rover's fuse box (module 26) in the emulator: it answers the drive controller's query 12
 * (command 54) with its status, the bus voltage and each fuse's current, laid out as FuseBoxInfo
 * reads them.
 */
public final class FuseBoxModule extends MessageHandler {
    /** Bit i: fuse i is over its current. */
    public int overCurrent;
    /** Bus voltage in 10 mV. */
    public int voltage = 4850;
    /** Each fuse's current in 10 mA. */
    public final int[] currents = {120, 250, 0, 0, 80, 0, 0, 0};

    public FuseBoxModule(ModuleHost controller) {
        super(controller);
        byte[] address = new byte[12];
        address[0] = 26;
        setName("fuse box");
        setHexAddress(ByteConverter.toHexString(address, 0, address.length, ""));
        kind = 26;
        deadline = Version.parseCode("1.0.0");
        startTime = Version.parseCode("1.0.0");
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        if ((request.moduleId & 0x7F) != 54) return;
        ByteReader bc = new ByteReader(1 + 2 + 6 + 8 + currents.length * 2);
        bc.writeUnsignedByte(12);
        bc.writeUnsignedByte(overCurrent == 0 ? 0 : 1); // status
        bc.writeUnsignedByte(0); // rev
        bc.writeUnsignedShortValue(0); // wire errors
        bc.writeUnsignedShortValue(overCurrent);
        bc.writeUnsignedShortValue(voltage);
        bc.writeUnsignedInt(0L); // errors
        bc.writeUnsignedInt(0L); // warnings
        for (int current : currents) bc.writeUnsignedShortValue(current);
        respondData(request, endpoint, bc.buffer());
    }
}
