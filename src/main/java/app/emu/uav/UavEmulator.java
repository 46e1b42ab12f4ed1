/*
 * Emulates a vehicle on a link. It owns an MCModule whose 12-byte hex address starts with the
 * profile id, fills that module's handler list, answers incoming packets and handles RPC calls.
 * onPayload drops acks and empty payloads, passes packs to answerRegisterRead, calls sendDiscovery
 * for header 21320, and either forwards control packets to the module or answers them through
 * sendPairing. The GNSS position is shared through the store keys emu_uav_<sn>_lat, _lng and _alt:
 * handleRpc writes them and registerModules reads them back. set_rover_position moves the live
 * GNSS handler only if getModuleById(3) returns one, but it writes the store either way.
 */
package app.emu.uav;

import android.app.Application;

import app.common.ResUtils;
import device.link.Device2;
import device.link.LinkProvider;
import app.rpc.RpcRequest;
import app.drone.sim.GnssHandler;
import app.drone.sim.Hdls2Handler;
import app.drone.sim.CannonModule;
import app.drone.sim.CarSpreadModule;
import app.drone.sim.FuseBoxModule;
import app.drone.sim.IoModule;
import app.drone.sim.MowerModule;
import app.drone.sim.SprayModule;
import app.emu.frame.ControlPacket;
import app.emu.frame.ModuleHandler;
import app.emu.frame.ModuleHost;
import app.device.BatteryDevice;
import app.device.BatteryHubDevice;
import app.device.EscDevice;
import app.device.SprayDevice;
import app.session.core.Addressable;
import app.util.ByteBuffer2;
import telnera.TelneRa;
import telnera.Store;

import com.xa.xdk.emu.core.LinkException;
import com.xa.xdk.emu.device.rover.module.MCModule;
import com.xa.xdk.emu.device.uav.EmulatorUav;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.util.ByteConverter;

public final class UavEmulator extends EmulatorUav {
	public MCModule module;
	/** The work module that the vehicle carries, as each real vehicle carries one: 10 fog cannon and spray, 25 spreader, 17 I/O, 29 mower. */
	public int work = 10;

	public UavEmulator(LinkProvider linkProvider, Device2.Profile profile) {
		super(linkProvider, profile);
		Intrinsics.checkNotNullParameter(linkProvider, "context");
		Intrinsics.checkNotNullParameter(profile, "profile");
		MCModule mCModule = new MCModule(linkProvider);
		this.module = mCModule;
		byte[] buffer = new byte[12];
		// Only the first of the 12 address bytes is set, from the low eight bits of the profile
		// id.
		buffer[0] = (byte) profile.id;
		String hex = ByteConverter.toHexString(buffer, 0, 12, "");
		Intrinsics.checkNotNullExpressionValue(hex, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
		mCModule.setHexAddress(hex);
	}

	@Override
	public String handleRpc(RpcRequest rpcRequest) {
		Intrinsics.checkNotNullParameter(rpcRequest, "rpc");
		// Methods other than the three names below are ignored, and every call returns null.
		String str = rpcRequest.method;
		if (Intrinsics.areEqual(str, "uav_get_status")) {
			// no status payload is returned
		}else if (Intrinsics.areEqual(str, "uav_reset")) {
			MCModule mCModule = this.module;
			Objects.requireNonNull(mCModule);
        }else if (Intrinsics.areEqual(rpcRequest.method, "set_rover_position")) {
			// Each of latitude, longitude and altitude must be present as a numeric string. A
			// missing key throws NullPointerException from the Kotlin check, and bad text throws
			// NumberFormatException.
			Object latText = rpcRequest.params.get("latitude");
			Intrinsics.checkNotNull(latText);
			Intrinsics.checkNotNullExpressionValue(latText, "rpc.params[\"latitude\"]!!");
			double latitude = Double.parseDouble((String) latText);
			Object lngText = rpcRequest.params.get("longitude");
			Intrinsics.checkNotNull(lngText);
			Intrinsics.checkNotNullExpressionValue(lngText, "rpc.params[\"longitude\"]!!");
			double longitude = Double.parseDouble((String) lngText);
			Object altText = rpcRequest.params.get("altitude");
			Intrinsics.checkNotNull(altText);
			Intrinsics.checkNotNullExpressionValue(altText, "rpc.params[\"altitude\"]!!");
			double altitude = Double.parseDouble((String) altText);
			// Module id 3 is taken to be the GNSS handler; the cast throws ClassCastException if
			// that id maps to another type.
			GnssHandler gnssHandler = (GnssHandler) this.module.getModuleById(3);
			if (gnssHandler != null) {
				gnssHandler.latitude = latitude;
				gnssHandler.longitude = longitude;
				gnssHandler.altitude = altitude;
			}
			String message = "set_uav_position: lat=" + latitude + ", lng=" + longitude + ", alt=" + altitude;
			System.out.println(message);
			Application app = ResUtils.application;
			// This throws if ResUtils.application was never set, so nothing is stored.
			if (app == null) {
				Intrinsics.throwUninitializedPropertyAccessException("app");
				throw null;
			}
			// Persist the position so it is restored on the next start
			Store store = TelneRa.instance.getDefault(app);
			StringBuilder latKey = new StringBuilder("emu_uav_");
			latKey.append(this.profile.sn);
			latKey.append("_lat");
			// Chains the three puts through the Store that each put returns; these are the same
			// keys that registerModules reads.
			Store storeWithLat = store.put(latKey.toString(), latitude);
			StringBuilder lngKey = new StringBuilder("emu_uav_");
			lngKey.append(this.profile.sn);
			lngKey.append("_lng");
			Store storeWithLng = storeWithLat.put(lngKey.toString(), longitude);
			StringBuilder altKey = new StringBuilder("emu_uav_");
			altKey.append(this.profile.sn);
			altKey.append("_alt");
			storeWithLng.put(altKey.toString(), altitude);
		}

		return null;
	}
	@Override
	public void onPayload(byte[] payload, Addressable address) throws LinkException {
		Intrinsics.checkNotNullParameter(payload, "payload");
		Intrinsics.checkNotNullParameter(address, "endpoint");
		XLinkHSMessagePack parse = XLinkHSMessagePack.Companion.parse(payload);
		// Packs with a non-zero ack flag or an empty payload produce no reply.
		if (parse.getAckFlag() != 0) {
			return;
		}
		if (parse.getPayload().length == 0) {
			return;
		}
		// the network inspector's read of its XLink register: its data link's (the HDLS2 module's) software version
		if (answerRegisterRead(parse, address, this.module.getModuleById(5).deadline)) return;
		byte firstByte = parse.getPayload()[0];
		// getUInt16 can return null, so both header checks test for null before comparing.
		Integer header = ByteConverter.getUInt16(parse.getPayload(), 0);
		if (header != null && header.intValue() == 21320) {
			sendDiscovery(address);
			return;
		}
		// 17484 is the ControlPacket magic, and the reads below mirror ControlPacket.getBuffer by
		// consuming its 20-byte header.
		if (header != null && header.intValue() == 17484) {
			byte[] buffer = parse.getPayload();
			ControlPacket controlPacket = new ControlPacket();
			ByteBuffer2 bc = new ByteBuffer2(buffer);
			controlPacket.magic = bc.readUnsignedShort();
			controlPacket.version = bc.readUnsignedShort();
			controlPacket.flags = bc.readByte();
			controlPacket.seq = bc.readByte();
			controlPacket.sourceId = bc.readByte();
			controlPacket.targetId = bc.readByte();
			controlPacket.sessionId = bc.readUnsignedShort();
			bc.skip(2);
			controlPacket.timestamps[0] = bc.readUnsignedInt();
			controlPacket.timestamps[1] = bc.readUnsignedInt();
			// Bytes past the 20-byte header become the payload; a packet of exactly 20 bytes keeps
			// the empty default.
			if (buffer.length > 20) {
				byte[] bytes = bc.readBytes(buffer.length - 20);
				Intrinsics.checkNotNullExpressionValue(bytes, "bc.getBytes(buffer.size - 20)");
				controlPacket.payload = bytes;
			}
			int version = controlPacket.version;
			// If bit 32 or bit 16 of version is set, the packet goes to sendPairing; otherwise
			// only version 2 goes on, and any other value is dropped. For example, 18 has bit 16
			// set and is answered by sendPairing, 2 is forwarded, and 3 is ignored.
			if ((version & 32) != 32 && (version & 16) != 16) {
				if (version == 2) {
					// Only traffic to this profile's own address, with the key of its pairing, reaches the module.
					if (!Intrinsics.areEqual(address, this.profile.address) || !pairing.takesKey(controlPacket.timestamps)) {
						return;
					}
					// Forwards the whole raw pack as received, not the parsed control packet.
					this.module.receive(payload, address);
				}
			} else {
				sendPairing(controlPacket, address);
			}
		}
	}
	@Override
	public ModuleHost getDeviceInfo() {
		return this.module;
	}

	/**
	 * work is read only here, so it must be set before this runs. The list order is GNSS, HDLS2,
	 * the work-10 spray group, battery, battery hub, fuse box, any other work module, and then two
	 * ESCs. A work value other than 10, 17, 25 or 29 adds no work module.
	 */
	public void registerModules() {
		ArrayList<ModuleHandler> arrayList = this.module.modules;
        GnssHandler gnss = new GnssHandler(this.module);

		arrayList.add(gnss);

		this.module.modules.add(new Hdls2Handler(this.module));
		if (work == 10) {
		this.module.modules.add(new SprayDevice(this.module));
		// The fog cannon answers its spray mode and configs (command 33), which the spray module leaves to it.
		this.module.modules.add(new CannonModule(this.module));
		this.module.modules.add(new SprayModule(this.module));
		}
		this.module.modules.add(new BatteryDevice(this.module));
		this.module.modules.add(new BatteryHubDevice(this.module));
		this.module.modules.add(new FuseBoxModule(this.module));
		if (work == 17) this.module.modules.add(new IoModule(this.module));
		if (work == 29) this.module.modules.add(new MowerModule(this.module));
		if (work == 25) this.module.modules.add(new CarSpreadModule(this.module));
		// Adds two ESC handlers with index 1 and 2.
		for (int i = 1; i <= 2; i++) {
			ArrayList<ModuleHandler> handlers = module.modules;
			ModuleHandler esc = new EscDevice(this.module);
			esc.index = i;
			handlers.add(esc);
		}
		GnssHandler gnssHandler = (GnssHandler) this.module.getModuleById(3);
		if (gnssHandler != null) {

			Application app = ResUtils.application;
			if (app == null) {
				Intrinsics.throwUninitializedPropertyAccessException("app");
				throw null;
			}
			// Restore the last stored position, falling back to defaults
			Store store = TelneRa.instance.getDefault(app);
			StringBuilder latKey = new StringBuilder("emu_uav_");
			latKey.append(this.profile.sn);
			latKey.append("_lat");
			// Missing keys fall back to latitude 23.0, longitude 113.0 and altitude 24.0.
			gnssHandler.latitude = store.getDouble(latKey.toString(), 23.0);
			StringBuilder lngKey = new StringBuilder("emu_uav_");
			lngKey.append(this.profile.sn);
			lngKey.append("_lng");
			gnssHandler.longitude = store.getDouble(lngKey.toString(), 113.0);
			StringBuilder altKey = new StringBuilder("emu_uav_");
			altKey.append(this.profile.sn);
			altKey.append("_alt");
			gnssHandler.altitude = store.getDouble(altKey.toString(), 24.0);
		}
	}

}
