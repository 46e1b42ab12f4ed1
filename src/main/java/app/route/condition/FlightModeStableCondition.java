package app.route.condition;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.uav.resource.StringResources;
import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class FlightModeStableCondition extends CountedCondition {
	@Override
	public boolean isMet(@NotNull Uav uav) {
		UavPosition mode = uav.getFlightMode();

		// Stricter than the plain fix check: fix mode must be 6 and the differential age at most 10,
		// inclusive. Failing either lowers the count.
		return mode.fixMode == 6
				&& mode.diffAge <= 10;
	}

	public FlightModeStableCondition() {
	}

	@Override
	public String describe() {
		int resId = StringResources.p_uav_route_start_confirm_gnss_cond_2;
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
