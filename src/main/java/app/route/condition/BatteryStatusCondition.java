/*
 * Counted start check that holds when bit 0x20 of the telemetry uptime value is clear, with a
 * string resource as its description.
 */
package app.route.condition;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;
import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class BatteryStatusCondition extends CountedCondition {
	@Override
	public boolean isMet(@NotNull Uav uav) {
		long batteryStatus = uav.getTelemetry().uptime;
		// Both tests amount to bit 0x20 being set: 0x25 masks to 0x20 and fails the check, while
		// 0x10 masks to 0x10 and passes.
		boolean isCharging = (batteryStatus & 0x30) == 0x20
				|| (batteryStatus & 0x30) == 0x30;
		return !isCharging;
	}

	public BatteryStatusCondition() {
	}

	@Override
	public String describe() {
		int resId = StringResources.p_uav_battery_status_0020;
		String string;
		try {
			Resources resources = ResUtils.resources;
			string = resources.getString(resId);
		} catch (Exception ex) {
			ex.printStackTrace();
			string = "[String Error]";
		}
		return string;
	}
}
