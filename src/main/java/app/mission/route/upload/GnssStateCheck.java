/*
 * Per-sample fix-type test for the route start dialog with no correction-age limit, unlike
 * GnssLowStateCheck; CountingChecker tallies the outcomes and getMessage returns the localized
 * condition text or a placeholder.
 */
package app.mission.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always added. A sample is satisfied only when fixMode is exactly 6.
 */
public final class GnssStateCheck extends CountingChecker {
    @Override
    public String getMessage() {
        int resId = StringResources.r_ugv_route_start_confirm_gnss_cond_4;
        String value = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                return string;
            }
            // Unset resources throws here; the catch logs it and returns the placeholder.
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    @Override
    public boolean isSatisfied(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");
        // For example fixMode 5 is a miss and 6 a match, whatever the other fields hold.
        return rugv.getFlightMode().fixMode == 6;
    }
}
