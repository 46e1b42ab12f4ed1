/*
 * Answers a 12620Q battery's status request (0x14) with a longer layout than its StatusHandler
 * parent, and handles the SPPP unlock frame that clears the self-lock flag. It shares the parent's
 * charge fields, so the drain listener's cuts to percentage show up in its replies. Frames with
 * other module ids get no answer.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryProto;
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

    // self-locked: the status word's bit 19, as BatteryHelper.isSelfLocked reads it; the unlock (SPPP 0x21) clears it
    public boolean locked;

    public BatteryStatusHandler(ModuleHost controller) {
        // The parent constructor runs first and sets the defaults; the lines after it change the
        // name but keep the same kind-12 address.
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
        // The parent reset runs first, so the fullVoltage and cell values set after it replace its
        // 410-per-cell fill.
        super.reset();
        this.fullVoltage = 3091;
        // each cell at 4.12 V, in the millivolts that the app reads
        kotlin.collections.ArraysKt.fill(this.cellVoltages, 4120, 0, this.cellVoltages.length);
        this.percentage = 100.0d;
        this.locked = false;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The top bit of the module id is masked off, so 0x14 and 0x94 are both answered.
        if ((request.moduleId & 127) == 20) {
            ByteReader byteReader = new ByteReader(80);
            byteReader.writeUnsignedByte(0);
            byteReader.writeUnsignedByte(this.mode);
            // Voltage, and later percentage, go out in tenths and are truncated: 56.0 becomes 560
            // and 99.95 becomes 999.
            byteReader.writeUnsignedShortValue((int) (this.voltage * 10));
            byteReader.writeUnsignedShortValue(this.fullVoltage);
            // This layout sends capacity where the parent sends lowVoltage.
            byteReader.writeUnsignedShortValue(this.capacity);
            byteReader.writeUnsignedInt(this.remainingCapacity);
            byteReader.writeUnsignedInt(this.totalCapacity);
            // A locked battery sets this word to 524288 (1 << 19); an unlocked one sends 0.
            byteReader.writeUnsignedInt(this.locked ? 1L << 19 : 0L);
            byteReader.writeInt(this.temperature);
            // Only the first 12 of the 16 cell slots are sent, followed by two temperatures.
            for (int i = 0; i < 12; i++) {
                byteReader.writeUnsignedShortValue(this.cellVoltages[i]);
            }
            for (int j = 0; j < 2; j++) {
                byteReader.writeShort(this.temperatures[j]);
            }
            byteReader.writeShort(this.cycles);
            byteReader.writeUnsignedShortValue((int) (this.percentage * 10));
            byteReader.writeUnsignedShortValue(this.current);
            byteReader.writeShort(0);
            byteReader.writeUnsignedShortValue(0);
            byte[] buffer = byteReader.buffer;
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
        } else if ((request.moduleId & 127) == 1) {
            // an SPPP frame to the battery: the unlock (0x21) carries this battery's 12-byte id; the answer's first byte 1 is done
            BatteryProto.SPPPResult<?> frame = new BatteryProto.SPPPResult<>();
            frame.setBuffer(request.payload);
            byte[] id = ByteConverter.hexToBytes(hexAddress);
            // A different command, params shorter than 12 bytes or a different id leave locked
            // unchanged and make the answer byte 0.
            boolean done = frame.command == 0x21 && frame.params != null && frame.params.length >= 12
                    && java.util.Arrays.equals(java.util.Arrays.copyOf(frame.params, 12), id);
            if (done) this.locked = false;
            respondData(this, request, endpoint, new BatteryProto.SPPP(frame.command, new byte[]{(byte) (done ? 1 : 0)}).getBuffer());
        }
    }
}
