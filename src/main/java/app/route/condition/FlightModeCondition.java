/*
 * Counted start check that holds only while the flight mode's fix mode equals 6, with a string
 * resource as its description.
 */
package app.route.condition;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;
import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class FlightModeCondition extends CountedCondition {
	@Override
	public boolean isMet(@NotNull Uav uav) {
		return uav.getFlightMode().fixMode == 6;
	}

	public FlightModeCondition() {
	}

	@Override
	public String describe() {
		int resId = StringResources.p_uav_route_start_confirm_gnss_cond_4;
		String string;
		try {
			Resources resources = ResUtils.resources;
			string = resources.getString(resId);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any lookup failure, such as a null resources field, yields this placeholder instead
			// of propagating.
			string = "[String Error]";
		}
		return string;
	}
}
