/*
 * Counted start check that holds while the reported satellite accuracy is strictly below 2.5.
 */
package app.route.condition;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;
import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class GnssAccuracyCondition extends CountedCondition {
	@Override
	public boolean isMet(@NotNull Uav uav) {
		// Strict bound: 2.49 passes and 2.5 fails. From a zero count, five passing updates in a
		// row are needed before isPassed is true.
		return uav.getFlightMode().satelliteAccuracy < 2.5d;
	}

	public GnssAccuracyCondition() {
	}

	@Override
	public String describe() {
		int resId = StringResources.p_uav_route_start_confirm_gnss_cond_1;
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
