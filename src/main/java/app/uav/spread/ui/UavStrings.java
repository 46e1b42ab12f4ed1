/*
 * Maps numeric spread and spray mode codes to display strings. Codes without a known string are
 * shown through the shared unknown-code resource with the code in hex. Every lookup goes through
 * the getString helpers, so a failed lookup yields the fallback text instead of throwing.
 */
package app.uav.spread.ui;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UavStrings {
    /**
     * The known spread codes are 0, 1, 4, 5, 7 and 8. Codes 0 and 1 use the spray mode strings 00
     * and 01, and code 4 uses spray string 03. Other codes, such as 2, 3 and 6, take the unknown
     * branch.
     */
    public static final String getSpreadModeText(int i) {
        String str;
        if (i != 0) {
            if (i == 1) {
                str = getString(StringResources.p_uav_spray_system_mode_01);
            } else if (i == 4) {
                str = getString(StringResources.p_uav_spray_system_mode_03);
            } else if (i == 5) {
                str = getString(StringResources.p_uav_spread_system_mode_05);
            } else if (i == 7) {
                str = getString(StringResources.p_uav_spread_system_mode_07);
            } else if (i != 8) {
                // Integer.toHexString prints lowercase hex with no sign, so 10 becomes "a" and -1
                // becomes "ffffffff".
                Object[] objArr = {Integer.toHexString(i)};
                Intrinsics.checkNotNullParameter(objArr, "formatArgs");
                str = getString(StringResources.p_uav_common_unknown_0x, Arrays.copyOf(objArr, objArr.length));
            } else {
                str = getString(StringResources.p_uav_spread_system_mode_08);
            }
        } else {
            str = getString(StringResources.p_uav_spray_system_mode_00);
        }
        return str;
    }

    /**
     * The known spray codes are 0 through 6, each with its own string. Code 7 or higher, and any
     * negative code, is formatted as unknown; for example, 7 gives "7".
     */
    public static final String getSprayModeText(int i) {
        String str;
        if (i == 0) {
            str = getString(StringResources.p_uav_spray_system_mode_00);
        } else if (i == 1) {
            str = getString(StringResources.p_uav_spray_system_mode_01);
        } else if (i == 2) {
            str = getString(StringResources.p_uav_spray_system_mode_02);
        } else if (i == 3) {
            str = getString(StringResources.p_uav_spray_system_mode_03);
        } else if (i == 4) {
            str = getString(StringResources.p_uav_spray_system_mode_04);
        } else if (i == 5) {
            str = getString(StringResources.p_uav_spray_system_mode_05);
        } else if (i != 6) {
            Object[] objArr = {Integer.toHexString(i)};
            Intrinsics.checkNotNullParameter(objArr, "formatArgs");
            str = getString(StringResources.p_uav_common_unknown_0x, Arrays.copyOf(objArr, objArr.length));
        } else {
            str = getString(StringResources.p_uav_spray_system_mode_06);
        }
        return str;
    }

    // Falls back to "[String Error]" when the lookup fails.
    public static String getString(int resId) {
        String s = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                // This call throws inside the try, so unset resources end in the fallback text
                // just like a missing id.
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            s = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    // Falls back to "[String Error]" when the lookup fails.
    public static String getString(int resId, Object... formatArgs) {
        String s = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // Besides a missing id, a format string that does not fit the arguments also throws at
            // runtime, and that is caught below.
            String string = resources.getString(resId, formatArgs);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
            s = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
