/*
 * Holds the hub values that BatteryDevice reads directly from its public fields when it builds its
 * status payload. The constructor registers kind 7, which BatteryDevice passes to getHandler.
 * handle ignores every request, so the hub only supplies data. reset changes only the temperature.
 */
package app.device;

import app.util.ByteConverter;
import app.drone.sim.MessageHandler;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.version.Version;

import kotlin.jvm.internal.Intrinsics;

public class BatteryHubDevice extends MessageHandler {
    public int mode = 1;
    public int subMode = 1;
    public int stateCode = 2;
    public int voltageLimit = 257;
    public int powerLevel = 2;
    /**
     * The reader truncates this to an int, so 400.0 is sent as 400, and 100 after reset.
     */
    public double temperature = 400.0d;
    public int sampleMs = 120;
    /**
     * Multiplied by ten by the reader, so 120 goes out as 1200.
     */
    public int reportMs = 120;
    public int timeoutMs = 2000;
    /**
     * BatteryDevice writes exactly these four entries as shorts.
     */
    public int[] channelMap = {239, 253, 233, 0};
    public long heartbeatTicks = 122;
    public long pollTicks = 7;
    public int maxRetries = 20;
    public int retryLimit = 20;
    public int levelA = 10;
    public int levelB = 20;

    public BatteryHubDevice(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("battery_hub");
        byte[] address = new byte[12];
        address[0] = (byte) 7;
        String hexAddress = ByteConverter.toHexString(address, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        kind = 7;
        deadline = Version.parseCode("5.0.0");
        startTime = Version.parseCode("5.0.0");
    }

    @Override
    public void reset() {
        this.temperature = 100.0d;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The switch has no cases, so after the null checks no request gets a reply.
        switch (request.moduleId & 0x7F) {
        }
    }
}
