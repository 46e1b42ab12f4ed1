/*
 * Static helpers turning raw link values into display text, icons and flags. getXlinkStatusText
 * and isXlinkOk test the same bit 6, so a value reported as ok by one is ok for the other. Text
 * comes from ResUtils.resources, with "[String Error]" returned when the lookup fails. getRssiIcon
 * buckets a signal value into five levels plus an error icon.
 */
package app.ugv.status;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.DrawableRes;
import app.resources2.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class SignalStatusUtil {
    // Bit 6 marks a working link, bit 3 the first error kind
    public static final String getXlinkStatusText(int i) {
        String str = "[String Error]";
        // Bit 6 takes priority over bit 3: 0x48 (bits 6 and 3 set) gives the ok text, 0x08 gives
        // error1, and 0 gives error2.
        if ((i >> 6 & 1) == 1) {
            int resId = StringResources.r_ugv_xlink_network_status_ok;
            try {
                Resources resources = ResUtils.resources;
                // An unset resources throws inside the try and is caught, leaving the placeholder.
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((i >> 3 & 1) == 1) {
            int resId = StringResources.r_ugv_xlink_network_status_error1;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int resId = StringResources.r_ugv_xlink_network_status_error2;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static final int getRssiIcon(int i) {
        // Ranges: 0 or less gives level 0, 1 to 7 level 1, 8 to 15 level 2, 16 to 24 level 3 (24
        // inclusive, unlike the other upper bounds), 25 to 31 level 4, and 32 or more the error
        // icon; e.g. 20 gives level 3.
        if (i <= 0) {
            return DrawableRes.r_ugv_ic_rssi_0;
        }
        if (i < 8) {
            return DrawableRes.r_ugv_ic_rssi_1;
        }
        if (i < 16) {
            return DrawableRes.r_ugv_ic_rssi_2;
        }
        if (i <= 24) {
            return DrawableRes.r_ugv_ic_rssi_3;
        }
        return i < 32 ? DrawableRes.r_ugv_ic_rssi_4 : DrawableRes.r_ugv_ic_rssi_err;
    }

    public static final boolean isUnset(int i, int i2) {
        // True only when both values are zero; (0, 5) is not unset.
        return i == 0 && i2 == 0;
    }

    public static final boolean isXlinkOk(int i) {
        return (i >> 6 & 1) == 1;
    }
}
