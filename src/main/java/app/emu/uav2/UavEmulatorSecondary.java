/*
 * Emulates a UAV around one flight-controller host that initModules fills with GNSS, Hdls2,
 * terrain, spray, battery and four indexed ESC handlers, then resets and seeds with a stored
 * position. onPayload first lets answerRegisterRead reply to register reads, then drops acked
 * frames, answers discovery, sends pairing-flagged control packets to sendPairing and forwards
 * keyed version-2 frames from the profile address to the flight controller. handleRpc moves or
 * resets the UAV and persists positions under per-device keys.
 */
package app.emu.uav2;

import app.common.ResUtils;
import app.drone.sim.BatteryStatusHandler;
import app.drone.sim.EscHandler;
import app.drone.sim.GnssHandler;
import app.drone.sim.Hdls2Handler;
import app.drone.sim.SprayModule;
import app.drone.sim.TerrainModule;
import app.emu.frame.ControlPacket;
import app.emu.frame.ModuleHandler;
import app.emu.frame.ModuleHost;
import app.rpc.RpcRequest;
import app.session.core.Addressable;
import app.util.TextUtils2;
import app.version.Version;
import app.util.ByteBuffer2;
import device.link.Device2;
import device.link.LinkProvider;
import telnera.TelneRa;
import telnera.Store;

import com.xa.xdk.emu.core.LinkException;
import com.xa.xdk.emu.device.uav.EmulatorUav;
import com.xa.xdk.emu.device.uav.xp.module.FCModule;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.util.ByteConverter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 模拟UAV
 *
 */
public final class UavEmulatorSecondary extends EmulatorUav {

    /**
     * The single host that initModules populates, RPCs change and onPayload forwards frames to;
     * getDeviceInfo hands out this same instance.
     */
    public FCModule flightController;

    public UavEmulatorSecondary(LinkProvider context, Device2.Profile profile) {
        super(context, profile);
        this.flightController = new FCModule(context);
    }

    @Override
    public ModuleHost getDeviceInfo() {
        FCModule mc = this.flightController;
        return mc;
    }

    @Override
    public String handleRpc(RpcRequest rpc) {
        String str = rpc.method;
        switch (str) {
            case "uav_set_position": {
                // Double.parseDouble throws NullPointerException for a missing parameter and
                // NumberFormatException for a non-numeric one, so a bad request changes nothing.
                double lat = Double.parseDouble(rpc.params.get("latitude"));
                double lng = Double.parseDouble(rpc.params.get("longitude"));
                double alt = Double.parseDouble(rpc.params.get("altitude"));
                // Id 3 must resolve to a GnssHandler or the cast throws ClassCastException; a null
                // result skips only the in-memory update.
                GnssHandler gps = (GnssHandler) flightController.findModule(3);
                if (gps != null) {
                    gps.latitude = lat;
                    gps.longitude = lng;
                    gps.altitude = alt;
                }
                String sb2 = "set_uav_position: lat=" + lat + ", lng=" + lng +
                        ", alt=" + alt;
                System.out.println(sb2);
                // Save position
                TelneRa.getDefault(ResUtils.application).put(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_lat"), lat
                ).put(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_lng"), lng).put(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_alt"), alt);
                // Saving happens whether or not the GNSS module exists, so a later initModules
                // restores this position; all branches return null.
                return null;
            }
            case "uav_reset": {
                flightController.reset();
                return null;
            }
            case "uav_get_status": {
                new LinkedHashMap<>();
                GnssHandler gps = (GnssHandler) flightController.findModule(3);

                return null;
            }
            default:
                return null;
        }
    }

    /**
     * 初始化模块
     */
    public void initModules() {
        // Modules are appended, not replaced, so a second call to initModules duplicates every
        // handler.
        flightController.mode = EmuConfig.defaultMode;

        flightController.modules.add(new GnssHandler(flightController));
        flightController.modules.add(new Hdls2Handler(flightController));
        flightController.modules.add(new TerrainModule(flightController));
        flightController.modules.add(new SprayModule(flightController));
        flightController.modules.add(new BatteryStatusHandler(flightController));

        // 添加4个电调模块
        for (int i = 1; i <= 4; i++) {
            ArrayList<ModuleHandler> modules = flightController.modules;
            EscHandler esc = new EscHandler(flightController);
            esc.index = i;
            modules.add(esc);
        }
        flightController.reset();

        // Load saved position
        GnssHandler handler = (GnssHandler) flightController.findModule(3);
        // The stored position is applied after reset, so it is the one left after initialization.
        // When nothing was saved the defaults are 23.0, 113.0 and 24.0. The keys depend only on
        // profile.deviceId and match those written by uav_set_position.
        if (handler != null) {
            GnssHandler gps = handler;
            Store store = TelneRa.getDefault(ResUtils.application);
            gps.latitude = store
                    .getDouble(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_lat"), 23.0);
            gps.longitude = store.getDouble(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_lng"), 113.0);
            gps.altitude = store.getDouble(TextUtils2.appendKey(TextUtils2.createBuilder("emu_uav_"), profile.deviceId, "_alt"), 24.0);
        }
    }

    @Override
    public void onPayload(byte[] payload, Addressable endpoint) throws LinkException {
        XLinkHSMessagePack xlPack = XLinkHSMessagePack.Companion.parse(payload);
        // the network inspector's read of its XLink register: its XLink version 1.0.1
        if (answerRegisterRead(xlPack, endpoint, Version.parseCode("1.0.1"))) return;

        // A frame that answerRegisterRead handles returns before this check, so only unanswered
        // frames are filtered on a nonzero ack flag.
        if ((xlPack.getAckFlag() != 0)) {
            return;
        }


        // `length == 0 ^ true` is true only for a non-empty payload, which keeps the index-0 read
        // below in range.
        if (xlPack.getPayload().length == 0 ^ true) {

            byte opFlag = xlPack.getPayload()[0];
            Integer opCode = ByteConverter.readUInt16OrNull(xlPack.getPayload(), 0);
            if (opCode != null && opCode == 21320) {
                // After replying, the next check returns because 21320 differs from 17484, so a
                // discovery frame is never parsed as control.
                this.sendDiscovery(endpoint);
            }
            if (opCode == null || opCode != 17484) {
                return;
            }
            // Only opcode 17484 arrives here, and magic is read from those same two bytes, so it
            // always equals 17484.
            byte[] buffer = xlPack.getPayload();
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            ControlPacket packet = new ControlPacket();
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            ByteBuffer2 bc = new ByteBuffer2(buffer);
            packet.magic = bc.readUnsignedShort();
            packet.version = bc.readUnsignedShort();
            packet.flags = bc.readByte();
            packet.seq = bc.readByte();
            packet.sourceId = bc.readByte();
            packet.targetId = bc.readByte();
            packet.sessionId = bc.readUnsignedShort();
            // Two bytes after sessionId are skipped, making the header 20 bytes once the two
            // 4-byte timestamps are read.
            bc.skip(2);
            packet.timestamps[0] = bc.readUnsignedInt();
            packet.timestamps[1] = bc.readUnsignedInt();
            // A 28-byte buffer yields an 8-byte payload; with exactly 20 bytes payload keeps its
            // default.
            if (buffer.length > 20) {
                byte[] bytes = bc.readBytes(buffer.length - 20);
                Intrinsics.checkNotNullExpressionValue(bytes, "bc.getBytes(buffer.size - 20)");
                packet.payload = bytes;
            }
            int version = packet.version;
            // Either bit 32 or bit 16 selects pairing; otherwise only version 2 continues, e.g. 18
            // pairs, 2 is forwarded and 1 is ignored.
            if (((version & 32) != 32) && ((version & 16) != 16)) {
                if (version == 2) {
                    // The address comparison short-circuits, so takesKey sees only packets from
                    // the profile address, and a refused key ends handling.
                    if (!Intrinsics.areEqual(endpoint, this.profile.address) || !pairing.takesKey(packet.timestamps)) {
                        return;
                    }
                    if (Intrinsics.areEqual(endpoint, this.profile.address)) {
                        // Forwards the whole received frame rather than the parsed control buffer.
                        this.flightController.receive(payload, endpoint);
                    }
                }
            } else {
                this.sendPairing(packet, endpoint);
            }
        }
    }
}
