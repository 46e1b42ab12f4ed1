/*
 * Simulates a spray module that answers two request ids, judged on the low 7 bits of the module
 * id. Id 50 gets a 12-byte payload, and id 38 gets an 80-byte status of fixed values. Any other id
 * returns without a reply. The tag and message checks only test constant strings for null, so
 * nothing is logged. reset has nothing to restore because every payload is built from constants.
 */
package app.device;

import app.util.ByteConverter;
import app.drone.sim.MessageHandler;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.util.ByteBuffer2;
import app.version.Version;

import com.xa.xdk.emu.core.LinkException;

import kotlin.jvm.internal.Intrinsics;

public final class SprayDevice extends MessageHandler {
    public SprayDevice(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("spray");
        byte[] address = new byte[12];
        address[0] = (byte) 10;
        String hexAddress = ByteConverter.toHexString(address, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        kind = 10;
        deadline = Version.parseCode("10.0.0");
        startTime = Version.parseCode("10.0.0");
    }

    @Override
    public void reset() {
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // For example, moduleId 0xA6 (166) & 127 = 38, so it takes the spray-state path.
        int i = request.moduleId & 127;
        if (i != 38) {
            if (i != 50) {
                return;
            }
            Intrinsics.checkNotNullParameter("DEBUG", "tag");
            Intrinsics.checkNotNullParameter("onGetSprayPumpStateData: ", "msg");
            // Three floats of 4 bytes each fill the 12 bytes, all zero.
            ByteBuffer2 bc = new ByteBuffer2(12);
            bc.writeFloat(0.0f);
            bc.writeFloat(0.0f);
            bc.writeFloat(0.0f);
            byte[] buffer = bc.data;
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
            return;
        }
        Intrinsics.checkNotNullParameter("DEBUG", "tag");
        Intrinsics.checkNotNullParameter("onGetSprayStateData: ", "msg");
        // All four counters are zero; each is unboxed and written as a 4-byte unsigned int (bytes
        // 8 to 24).
        Long[] counters = {0L, 0L, 0L, 0L};
        // Layout: 24 bytes of header and counters, then two 28-byte blocks (24 + 28 + 28 = 80), as
        // CannonSprayStatusV2 reads them. Adding a field means growing this size.
        ByteBuffer2 bc2 = new ByteBuffer2(80);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        // A fixed 123 follows the four zero bytes.
        bc2.writeUnsignedInt(123L);
        for (int i2 = 0; i2 < 4; i2++) {
            bc2.writeUnsignedInt(counters[i2].longValue());
        }
        bc2.writeUnsignedShort(100);
        bc2.writeUnsignedShort(200);
        bc2.writeUnsignedShort(300);
        bc2.writeUnsignedShort(3);
        bc2.writeUnsignedShort(400);
        bc2.writeUnsignedShort(2);
        bc2.skip(4); // fan temperature and three padding bytes
        bc2.writeUnsignedInt(500L);
        bc2.writeUnsignedShort(2);
        bc2.skip(2);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.skip(1);
        // The second block has the first block's layout, with the values 100, 200, 300, 400 and
        // 500 each raised by 10; the 3s and 2s stay the same.
        bc2.writeUnsignedShort(110);
        bc2.writeUnsignedShort(210);
        bc2.writeUnsignedShort(310);
        bc2.writeUnsignedShort(3);
        bc2.writeUnsignedShort(410);
        bc2.writeUnsignedShort(2);
        // Same 4-byte gap as in the first block, which keeps each block at 28 bytes.
        bc2.skip(4);
        bc2.writeUnsignedInt(510L);
        bc2.writeUnsignedShort(2);
        bc2.skip(2);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.writeRawByte(0);
        bc2.skip(1);
        byte[] buffer2 = bc2.data;
        Intrinsics.checkNotNullExpressionValue(buffer2, "bc.buffer()");
        respondData(this, request, endpoint, buffer2);
    }
}
