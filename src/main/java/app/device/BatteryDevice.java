/*
 * Simulates a battery module that answers one request type with a 214-byte status payload. The
 * payload joins fields read straight from the battery hub handler with this object's pack fields.
 * handle masks the request's module id, gets handler 7 from the host and casts it to
 * BatteryHubDevice. It then writes a 2-byte header, a 52-byte hub record and two 80-byte pack
 * records, and sends the whole buffer. reset changes the cell arrays and ratio that later payloads
 * report.
 */
package app.device;

import app.util.ByteConverter;
import app.drone.sim.MessageHandler;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.rover.buffer.ByteReader;
import app.session.core.Addressable;
import app.version.Version;

import com.xa.xdk.emu.core.LinkException;

import kotlin.jvm.internal.Intrinsics;

public class BatteryDevice extends MessageHandler {
    public int status = 3073;
    public int capacity = 600;
    public long chargeLimitMs = 16000;
    public long dischargeLimitMs = 16000;
    /**
     * Written as an unsigned short after an int cast, so the fraction is dropped: 400.0 is sent as
     * 400, and 100 after reset.
     */
    public double ratio = 400.0d;
    public int cellCount = 56;
    public long periodMs = 56;
    public int voltageLimit = 200;
    public int currentLimit = 240;
    public int tempLimit = 240;
    /**
     * Exactly four voltages and sixteen temperatures are read by the pack loops in handle, so
     * these array lengths must not shrink.
     */
    public int[] cellVoltages = new int[4];
    public int[] cellTemps = new int[16];
    public int packCount = 240;
    public long counter = 240;

    public BatteryDevice(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("battery");
        byte[] address = new byte[12];
        // The first address byte equals the kind set below; the hub uses 7 the same way, and
        // handle finds the hub by that number.
        address[0] = (byte) 12;
        String hexAddress = ByteConverter.toHexString(address, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        kind = 12;
        deadline = Version.parseCode("5.0.0");
        startTime = Version.parseCode("5.0.0");
    }

    @Override
    public void reset() {
        int[] temps = this.cellTemps;
        // Fills all sixteen sensor slots with 410, the range being 0 to the array's length.
        kotlin.collections.ArraysKt.fill(temps, 410, 0, temps.length);
        int[] voltages = this.cellVoltages;
        voltages[0] = 244;
        voltages[1] = 245;
        voltages[2] = 246;
        voltages[3] = 247;
        this.ratio = 100.0d;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // Only the low 7 bits are compared, so for example moduleId 0xB6 (182) also matches,
        // because 182 & 0x7F = 54.
        if ((request.moduleId & 0x7F) == 54) {
            // The capacity equals the bytes written: 2 header + 52 hub + 2 × 80 pack = 214. Any
            // added field must grow it.
            ByteReader bc = new ByteReader(214);
            bc.writeUnsignedByte(11);
            bc.writeUnsignedByte(2);
            // 7 is the kind the hub registers. If no handler is found, nothing is sent and the
            // request gets no reply.
            BatteryHubDevice batteryHub = (BatteryHubDevice) host.getHandler(7);
            if (batteryHub != null) {
                // Hub record first, then one record per pack
                bc.writeUnsignedByte(batteryHub.mode);
                bc.writeUnsignedByte(batteryHub.subMode);
                bc.writeUnsignedByte(batteryHub.stateCode);
                bc.advance(1);
                bc.writeUnsignedInt(0L);
                bc.writeUnsignedInt(0L);
                bc.writeUnsignedShortValue(batteryHub.voltageLimit);
                bc.writeUnsignedByte(batteryHub.powerLevel);
                bc.writeUnsignedByte(0);
                // The hub's double temperature is truncated: 400.0 is sent as 400.
                bc.writeUnsignedShortValue((int) batteryHub.temperature);
                bc.writeUnsignedShortValue(batteryHub.sampleMs);
                // Scaled by ten before writing, so the default 120 is sent as 1200.
                bc.writeUnsignedShortValue(batteryHub.reportMs * 10);
                bc.advance(2);
                bc.writeInt(batteryHub.timeoutMs);
                for (int index = 0; index <= 3; index++) {
                    bc.writeShort(batteryHub.channelMap[index]);
                }
                bc.writeUnsignedInt(batteryHub.heartbeatTicks);
                bc.writeUnsignedInt(batteryHub.pollTicks);
                bc.writeShort(batteryHub.maxRetries);
                bc.writeShort(batteryHub.retryLimit);
                bc.writeUnsignedByte(batteryHub.levelA);
                bc.writeUnsignedByte(batteryHub.levelB);
                bc.advance(2);
                // Both pack records carry identical values from this one object; the loop variable
                // only counts the records.
                for (int pack = 1; pack <= 2; pack++) {
                    bc.writeUnsignedShortValue(this.status);
                    bc.writeUnsignedShortValue(this.capacity);
                    bc.writeUnsignedInt(this.chargeLimitMs);
                    bc.writeUnsignedInt(this.dischargeLimitMs);
                    bc.writeUnsignedInt(0L);
                    bc.writeUnsignedShortValue((int) this.ratio);
                    bc.writeUnsignedShortValue(this.cellCount);
                    bc.writeUnsignedInt(this.periodMs);
                    bc.writeInt(this.voltageLimit);
                    bc.writeShort(this.currentLimit);
                    bc.writeShort(this.tempLimit);
                    for (int cell = 0; cell <= 3; cell++) {
                        bc.writeShort(this.cellVoltages[cell]);
                    }
                    for (int sensor = 0; sensor <= 15; sensor++) {
                        bc.writeUnsignedShortValue(this.cellTemps[sensor]);
                    }
                    bc.advance(2);
                    bc.writeUnsignedShortValue(this.packCount);
                    bc.writeUnsignedInt(this.counter);
                }
                byte[] buffer = bc.buffer;
                Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
                respondData(this, request, endpoint, buffer);
            }
        }
    }
}
