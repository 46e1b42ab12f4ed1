/*
 * Handles each raw discovery reply for a DeviceDiscoveryTask. It parses the reply into a
 * DiscoveryDevice and builds a text line with the sender's address, the device id in hex and the
 * formatted firmware and hardware versions. It then passes the parsed device to the task's
 * onDeviceFound callback when one is set. Replies whose buffer is null are ignored.
 */
package app.device.picker;

import app.protocol.network.RawBuffer;
import app.protocol.network.ReversedIpAddress;
import app.session.core.ValueConsumer;
import app.info.version.Version;

import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;

import java.util.Objects;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class DiscoveryResultHandler implements ValueConsumer {
	public final DeviceDiscoveryTask task;

	public DiscoveryResultHandler(DeviceDiscoveryTask deviceDiscoveryTask) {
		this.task = deviceDiscoveryTask;
	}

	@Override
	public void accept(Object obj) {
		RawBuffer rawBuffer = (RawBuffer) obj;
		Intrinsics.checkNotNullParameter(rawBuffer, "result");
		byte[] buffer = rawBuffer.buffer;
		if (buffer != null) {
			DiscoveryDevice fromData = DiscoveryDevice.Companion.from(buffer);
			// Only a 4-byte address is formatted through ReversedIpAddress; an empty address or
			// one of any other length becomes unknown.
			String host = ((fromData.getAddress().length == 0) ^ true) && fromData.getAddress().length == 4 ? new ReversedIpAddress(fromData.getAddress()).toString() : "unknown";
			String deviceId = ByteConverter.toHexString(fromData.getDescription().getDeviceId(), "");
			String firmwareVersion = Version.formatFull(fromData.getDescription().getFirmwareVersion());
			String hardwareVersion = Version.formatFull(fromData.getDescription().getHardwareVersion());
			DeviceDiscoveryTask deviceDiscoveryTask = this.task;
			StringBuilder append = new StringBuilder().append("found device: IP=").append(host).append(", ID=").append(deviceId).append(", FW=");
			append.append(firmwareVersion).append(", HW=").append(hardwareVersion).append(", Desc=");
			String sb = append.append(fromData).toString();
			Objects.requireNonNull(deviceDiscoveryTask);
			Intrinsics.checkNotNullParameter(sb, "text");
			// The callback is read again for each reply, so setting or clearing it during
			// discovery takes effect from the next reply.
			Function1 callback = this.task.onDeviceFound;
			if (callback != null) {
				// The result is cast to Unit, so a callback that returns another type throws
				// ClassCastException here.
				Unit unit = (Unit) callback.invoke(fromData);
			}
		}
	}
}
