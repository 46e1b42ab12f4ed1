/*
 * Per-sample GNSS test for the route start dialog that needs both a fix-type match and a fresh
 * enough correction age, read from one getFlightMode() result; CountingChecker tallies the
 * outcomes and getMessage returns the condition text or a placeholder.
 */
package app.mission.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stricter than GnssStateCheck: fixMode must be 6 and diffAge at most 10.
 */
public final class GnssLowStateCheck extends CountingChecker {
    @Override
    public String getMessage() {
        int resId = StringResources.r_ugv_route_start_confirm_gnss_cond_2;
        String value = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                return string;
            }
            // Unset resources throws here and the catch below logs it and returns the placeholder.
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
        // Read once so fixMode and diffAge come from the same returned object.
        UavPosition status = rugv.getFlightMode();
        // A diffAge of 10 passes and 11 fails. Any other fixMode fails regardless of age.
        if (status.fixMode != 6 || status.diffAge > 10) {
            return false;
        }
        return true;
    }
}
