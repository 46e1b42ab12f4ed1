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
 * 电池 12620Q 的状态模块。
 */
public final class BatteryStatusHandler extends StatusHandler {


    public BatteryStatusHandler(ModuleHost controller) {
        // The superclass sets all defaults first; the lines below replace the name and repeat the
        // address, kind and versions.
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("battery 12620Q");
        String hexAddress = ByteConverter.toHexString(new byte[]{12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        this.kind = 12;
        this.deadline = Version.parseCode("5.0.0");
        this.startTime = Version.parseCode("5.0.0");
    }

    @Override
    public void reset() {
        // super.reset() runs first, so the values set here win over the superclass ones and the
        // temperatures still get reset.
        super.reset();
        this.fullVoltage = 3091;
        // each cell at 4.12 V, in the millivolts that the app reads
        kotlin.collections.ArraysKt.fill(this.cellVoltages, 4120, 0, this.cellVoltages.length);
        this.percentage = 100.0d;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        if ((request.moduleId & 127) == 20) {
            ByteReader byteReader = new ByteReader(80);
            byteReader.writeUnsignedByte(0);
            byteReader.writeUnsignedByte(this.mode);
            // Tenths of a volt: 56.0 becomes 560.
            byteReader.writeUnsignedShortValue((int) (this.voltage * 10));
            byteReader.writeUnsignedShortValue(this.fullVoltage);
            // Unlike StatusHandler, this slot carries capacity rather than lowVoltage, and cycles
            // plus trailing zeros follow below.
            byteReader.writeUnsignedShortValue(this.capacity);
            byteReader.writeUnsignedInt(this.remainingCapacity);
            byteReader.writeUnsignedInt(this.totalCapacity);
            byteReader.writeUnsignedInt(0L);
            byteReader.writeInt(this.temperature);
            for (int i = 0; i < 12; i++) {
                byteReader.writeUnsignedShortValue(this.cellVoltages[i]);
            }
            for (int j = 0; j < 2; j++) {
                byteReader.writeShort(this.temperatures[j]);
            }
            byteReader.writeShort(this.cycles);
            // Tenths of a percent: 100.0 becomes 1000.
            byteReader.writeUnsignedShortValue((int) (this.percentage * 10));
            byteReader.writeUnsignedShortValue(this.current);
            byteReader.writeShort(0);
            byteReader.writeUnsignedShortValue(0);
            byte[] buffer = byteReader.buffer;
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
        }
    }
}
