package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.version.Version;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

/**
 * HDLS2 模块
 * 通道 2 的请求转交给导航模块处理，
 * 应答 0x55 请求
 */
public final class Hdls2Handler extends MessageHandler {

    public final NavModule relay;
    /** Each SIM network's APN, user and password, as the APN dialog sets them (0x62) and reads them (0x64). */
    public final String[][] apns = {{"cmnet", "", ""}, {"", "", ""}, {"", "", ""}};

    public Hdls2Handler(ModuleHost controller) {
        super(controller);
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.relay = new NavModule(controller);
        setName("hdls2");
        String hexAddress = ByteConverter.toHexString(new byte[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        this.kind = 5;
        this.deadline = Version.parseCode("5.0.18");
        this.startTime = Version.parseCode("5.0.0");
    }

    @Override
    public boolean accepts(ModuleFrame request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Also takes channel 2, relayed to this handler's own NavModule ahead of any module id
        // check.
        return super.accepts(request) || request.getChannel() == 2;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        if (request.getChannel() == 2) {
            this.relay.handle(request, endpoint);
        } else if ((request.moduleId & Byte.MAX_VALUE) == 85) {
            // The reply is the link config's thirty 32-bit fields, zero except the version code,
            // written least significant byte first at offsets 108 to 111 (after the 27 fields
            // that DLSXLinkConfigResult reads before it).
            byte[] buffer = new byte[120];
            long versionCode = 50333703;
            buffer[108] = (byte) ((int) versionCode);
            buffer[109] = (byte) ((int) (versionCode >> 8));
            buffer[110] = (byte) ((int) (versionCode >> 16));
            buffer[111] = (byte) ((int) (versionCode >> 24));
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
        } else if ((request.moduleId & Byte.MAX_VALUE) == 83) {
            // device info: 80 bytes, the model name first (16 bytes), the rest zero
            byte[] info = new byte[80];
            System.arraycopy("HDLS2".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, info, 0, 5);
            respondData(this, request, endpoint, info);
        } else if ((request.moduleId & Byte.MAX_VALUE) == 0x61) {
            // network status: three SIM blocks (mcc, mnc, rssi, network type, status; a pad byte between
            // blocks); the first SIM is on a 4G network of mcc 460, mnc 0, at -70 dBm, status bit 6 on line
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(50).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.putShort((short) 460).putShort((short) 0).putInt(-70).putInt(8).putInt(1 << 6);
            respondData(this, request, endpoint, b.array());
        } else if ((request.moduleId & Byte.MAX_VALUE) == 0x64) {
            // the APN of the network in the request: APN, user and password, 32 bytes each
            byte[] reply = new byte[96];
            String[] apn = apns[request.payload[0]];
            for (int i = 0; i < 3; i++) {
                byte[] text = apn[i].getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                System.arraycopy(text, 0, reply, i * 32, Math.min(text.length, 32));
            }
            respondData(this, request, endpoint, reply);
        } else if ((request.moduleId & Byte.MAX_VALUE) == 0x62) {
            // the network, then "apn,user,password"
            String[] apn = new String(request.payload, 1, request.payload.length - 1, java.nio.charset.StandardCharsets.US_ASCII).split(",", -1);
            if (apn.length == 3) apns[request.payload[0]] = apn;
            respondSuccess(this, request, endpoint);
        }
    }
}
