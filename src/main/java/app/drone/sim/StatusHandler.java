/*
 * Answers the battery status request (0x14) for kind 12 from a set of public charge fields that
 * other code changes directly, for example the drain listener lowering percentage.
 * BatteryStatusHandler extends it with a longer reply and an unlock command. Frames with any other
 * module id get no answer.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.rover.buffer.ByteReader;
import app.session.core.Addressable;
import app.version.Version;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

/**
 * 电池模块，应答电池状态请求 0x14
 */
public class StatusHandler extends MessageHandler {
    public int mode;
    public int[] cellVoltages;
    public int capacity;
    public int cycles;
    public int current;
    public int fullVoltage;
    public int lowVoltage;
    public long remainingCapacity;
    public int temperature;
    public int[] temperatures;
    public long totalCapacity;
    public double voltage;
    public double percentage;

    public StatusHandler(ModuleHost controller) {
        // The constructor does not call reset, so the cell voltages and temperatures stay zero
        // until reset runs.
        super(controller);
        mode = 1;
        this.voltage = 56.0d;
        this.fullVoltage = 3073;
        this.lowVoltage = 4200;
        this.capacity = 600;
        this.remainingCapacity = 16000;
        this.totalCapacity = 16000;
        this.temperature = 24;
        this.cycles = 240;
        // Sixteen cell slots and four temperature slots are kept, though the reply sends only 12
        // cells and 3 temperatures.
        this.cellVoltages = new int[16];
        this.temperatures = new int[4];
        this.percentage = 100.0d;
        this.current = 56;
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("battery");
        String hexAddress = ByteConverter.toHexString(new byte[]{12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        this.kind = 12;
        this.deadline = Version.parseCode("5.0.0");
        this.startTime = Version.parseCode("5.0.0");
    }

    @Override
    public void reset() {
        // Reset restores only cells, temperatures and percentage; voltage, capacities and cycles
        // keep whatever values they were last given.
        kotlin.collections.ArraysKt.fill(this.cellVoltages, 410, 0, this.cellVoltages.length);
        int[] temperatures = this.temperatures;
        temperatures[0] = 244;
        temperatures[1] = 245;
        temperatures[2] = 246;
        temperatures[3] = 247;
        this.percentage = 100.0d;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // Masking with 127 answers 0x14 with or without the top bit set.
        if ((request.moduleId & Byte.MAX_VALUE) == 20) {
            // The fields written add up to 58 bytes: a 24-byte header, 12 cells of 2 bytes, 3
            // temperatures of 2 bytes, then percentage and current.
            ByteReader byteReader = new ByteReader(68);
            byteReader.writeUnsignedByte(0);
            byteReader.writeUnsignedByte(this.mode);
            byteReader.writeUnsignedShortValue((int) (this.voltage * 10));
            byteReader.writeUnsignedShortValue(this.fullVoltage);
            byteReader.writeUnsignedShortValue(this.lowVoltage);
            byteReader.writeUnsignedInt(this.remainingCapacity);
            byteReader.writeUnsignedInt(this.totalCapacity);
            // This word is always 0 here; the subclass uses it for the lock bit.
            byteReader.writeUnsignedInt(0L);
            byteReader.writeInt(this.temperature);
            for (int i = 0; i <= 11; i++) {
                byteReader.writeUnsignedShortValue(this.cellVoltages[i]);
            }
            for (int j = 0; j <= 2; j++) {
                byteReader.writeShort(this.temperatures[j]);
            }
            // Percentage goes out in tenths and is truncated: 100.0 becomes 1000 and 99.98 becomes
            // 999.
            byteReader.writeUnsignedShortValue((int) (this.percentage * 10));
            byteReader.writeUnsignedShortValue(this.current);
            byte[] buffer = byteReader.buffer;
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
        }
    }
}
