/*
 * Counted start check that holds once the flight mode reports at least eight satellites.
 */
package app.route.condition;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;
import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class SatelliteCountCondition extends CountedCondition {
	@Override
	public boolean isMet(@NotNull Uav uav) {
		// Inclusive: eight satellites count as met, while seven lower the count, which is clamped
		// at zero.
		return uav.getFlightMode().satelliteNumber >= 8;
	}

	public SatelliteCountCondition() {
	}

	@Override
	public String describe() {
		int resId = StringResources.p_uav_route_start_confirm_gnss_cond_3;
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
