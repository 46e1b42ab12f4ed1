/*
 * Turns integer codes into localized display strings, drawables and ModuleItem records, using two
 * static Android handles, contextRef and resources, which must be assigned before any method reads
 * them. Most lookups test the code against a chain of fixed values and end in a generic text with
 * the code appended, in hex or in parentheses. Paths through getString, getColor, getDrawable,
 * getTfName and the unknown branch of getSprayTestStatus throw when their handle is unset.
 * getModuleInfo, getErrorMessage, getRangeName and getFlagText instead go through
 * getStringOrFallback, which reads ResUtils.resources and turns failures into a placeholder text.
 */
package app.geo.coordinates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.util.TextUtils2;
import app.uav.detail.info.ModuleItem;
import app.uav.resource.DrawableIds;
import app.uav.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class ResourceUtils {

    /**
     * Held weakly, so the Context can be collected while this class still points at it; getColor
     * then fails its not-null check.
     */
    public static WeakReference<Context> contextRef;

    /**
     * Shared by getString, getDrawable, getTfName and getSprayTestStatus; none of them checks for
     * null before the Intrinsics helper throws.
     */
    public static Resources resources;

    public static final int getColor(int color) {
        // Two separate failures are possible: an unset reference throws the uninitialized-property
        // exception, and a reference whose Context was already collected fails checkNotNull.
        WeakReference<Context> weakReference = contextRef;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Context context = weakReference.get();
        Intrinsics.checkNotNull(context);
        return ContextCompat.getColor(context, color);
    }

    public static final Drawable getDrawable(int resId) {
        Resources resources2 = resources;
        if (resources2 != null) {
            return ResourcesCompat.getDrawable(resources2, resId, null);
        }
        Intrinsics.throwUninitializedPropertyAccessException("resources");
        throw null;
    }

    /**
     * Codes 0 through 6 each have their own string; any other code gets the unknown text followed
     * by bare hex digits with no "0x" prefix, so 10 yields the unknown text plus "a".
     */
    public static final String getGnssModeName(int gnssMode) {
        if (gnssMode == 0) {
            return getString(StringResources.p_uav_gnss_mode_0);
        }
        if (gnssMode == 1) {
            return getString(StringResources.p_uav_gnss_mode_1);
        }
        if (gnssMode == 2) {
            return getString(StringResources.p_uav_gnss_mode_2);
        }
        if (gnssMode == 3) {
            return getString(StringResources.p_uav_gnss_mode_3);
        }
        if (gnssMode == 4) {
            return getString(StringResources.p_uav_gnss_mode_4);
        }
        if (gnssMode == 5) {
            return getString(StringResources.p_uav_gnss_mode_5);
        }
        // The test is inverted so that 6 falls through to the last return, while every code other
        // than 0 to 6 takes this branch.
        if (gnssMode != 6) {
            return getString(StringResources.p_uav_common_unknown) + Integer.toHexString(gnssMode);
        }
        return getString(StringResources.p_uav_gnss_mode_6);
    }

    /**
     * Accepts only the codes 1, 3, 5, 10, 11, 12, 14, 15, 17, 18, 19, 21, 22, 23 and 25; anything
     * else, negative codes included, yields the unknown-module text plus "0x" and the hex code, so
     * 32 gives "...0x20".
     */
    public static final String getModuleName(int type) {
        if (type == 1) {
            return getString(StringResources.p_uav_detail_module_fc);
        }
        if (type == 3) {
            return getString(StringResources.p_uav_gnss);
        }
        if (type == 5) {
            return getString(StringResources.p_uav_detail_module_xlink);
        }
        if (type == 10) {
            return getString(StringResources.p_uav_detail_module_spray);
        }
        if (type == 11) {
            return getString(StringResources.p_uav_detail_module_sonar);
        }
        if (type == 12) {
            return getString(StringResources.p_uav_module_name_battery);
        }
        if (type == 14) {
            return getString(StringResources.p_uav_detail_module_camera);
        }
        if (type == 15) {
            return getString(StringResources.p_uav_detail_module_debugger);
        }
        if (type == 17) {
            return getString(StringResources.p_uav_detail_module_nfc);
        }
        if (type == 18) {
            return getString(StringResources.p_uav_detail_module_hub);
        }
        if (type == 19) {
            return getString(StringResources.p_uav_module_name_0x13);
        }
        if (type == 21) {
            return getString(StringResources.p_uav_module_name_0x15);
        }
        if (type == 22) {
            return getString(StringResources.p_uav_module_name_0x16);
        }
        if (type == 23) {
            return getString(StringResources.p_uav_module_name_0x17);
        }
        if (type != 25) {
            return getString(StringResources.p_uav_detail_module_unknown) + "0x" + Integer.toHexString(type);
        }
        return getString(StringResources.p_uav_detail_module_spread);
    }

    /**
     * Uses the same codes and string keys as getModuleName, but reads them through
     * getStringOrFallback, so a missing resource gives a placeholder instead of an exception.
     * Types 14, 15, 17, 18 and unknown codes use the one-argument ModuleItem constructor and get
     * no icon pair.
     */
    public static final ModuleItem getModuleInfo(int type) {
        if (type == 1) {
            String string = getStringOrFallback(StringResources.p_uav_detail_module_fc);
            return new ModuleItem(string, DrawableIds.p_uav_ic_module_0x01, DrawableIds.p_uav_ic_module_0x01_offline);
        }
        if (type == 3) {
            String string2 = getStringOrFallback(StringResources.p_uav_gnss);
            return new ModuleItem(string2, DrawableIds.p_uav_ic_module_0x03, DrawableIds.p_uav_ic_module_0x03_offline);
        }
        if (type == 5) {
            String string3 = getStringOrFallback(StringResources.p_uav_detail_module_xlink);
            return new ModuleItem(string3, DrawableIds.p_uav_ic_module_0x05, DrawableIds.p_uav_ic_module_0x05_offline);
        }
        if (type == 10) {
            String string4 = getStringOrFallback(StringResources.p_uav_detail_module_spray);
            return new ModuleItem(string4, DrawableIds.p_uav_ic_module_0x0a, DrawableIds.p_uav_ic_module_0x0a_offline);
        }
        if (type == 11) {
            String string5 = getStringOrFallback(StringResources.p_uav_detail_module_sonar);
            return new ModuleItem(string5, DrawableIds.p_uav_ic_module_0x0b, DrawableIds.p_uav_ic_module_0x0b_offline);
        }
        if (type == 12) {
            String string6 = getStringOrFallback(StringResources.p_uav_module_name_battery);
            return new ModuleItem(string6, DrawableIds.p_uav_ic_module_0x0c, DrawableIds.p_uav_ic_module_0x0c_offline);
        }
        if (type == 14) {
            String string7 = getStringOrFallback(StringResources.p_uav_detail_module_camera);
            return new ModuleItem(string7);
        }
        if (type == 15) {
            String string8 = getStringOrFallback(StringResources.p_uav_detail_module_debugger);
            return new ModuleItem(string8);
        }
        if (type == 17) {
            String string9 = getStringOrFallback(StringResources.p_uav_detail_module_nfc);
            return new ModuleItem(string9);
        }
        if (type == 18) {
            String string10 = getStringOrFallback(StringResources.p_uav_detail_module_hub);
            return new ModuleItem(string10);
        }
        if (type == 19) {
            String string11 = getStringOrFallback(StringResources.p_uav_module_name_0x13);
            return new ModuleItem(string11, DrawableIds.p_uav_ic_module_0x13, DrawableIds.p_uav_ic_module_0x13_offline);
        }
        if (type == 21) {
            String string12 = getStringOrFallback(StringResources.p_uav_module_name_0x15);
            // This type's second drawable is the _disabled variant; every other icon pair in this
            // method uses an _offline variant.
            return new ModuleItem(string12, DrawableIds.p_uav_ic_module_0x15, DrawableIds.p_uav_ic_module_0x15_disabled);
        }
        if (type == 22) {
            String string13 = getStringOrFallback(StringResources.p_uav_module_name_0x16);
            return new ModuleItem(string13, DrawableIds.p_uav_ic_module_0x16, DrawableIds.p_uav_ic_module_0x16_offline);
        }
        if (type != 23) {
            // Type 25 reuses the 0x0a icon pair also used for type 10. Unknown types get "0x" plus
            // the hex code, matching getModuleName.
            return type != 25 ? new ModuleItem(getStringOrFallback(StringResources.p_uav_detail_module_unknown) + "0x" + Integer.toHexString(type)) : new ModuleItem(getStringOrFallback(StringResources.p_uav_detail_module_spread), DrawableIds.p_uav_ic_module_0x0a, DrawableIds.p_uav_ic_module_0x0a_offline);
        }
        String string14 = getStringOrFallback(StringResources.p_uav_module_name_0x17);
        return new ModuleItem(string14, DrawableIds.p_uav_ic_module_0x17, DrawableIds.p_uav_ic_module_0x17_offline);
    }

    /**
     * Codes 1, 2 and 3 have their own texts; any other value, including 0 and negatives, gets the
     * generic text plus the decimal code, so 7 gives "...(7)".
     */
    public static final String getErrorMessage(int errorCode) {
        if (errorCode == 1) {
            return getStringOrFallback(StringResources.p_uav_0228_54);
        }
        if (errorCode == 2) {
            return getStringOrFallback(StringResources.p_uav_0228_55);
        }
        if (errorCode != 3) {
            return getStringOrFallback(StringResources.p_uav_0228_57) + '(' + errorCode + ')';
        }
        return getStringOrFallback(StringResources.p_uav_0228_56);
    }

    /**
     * Buckets by range: 0–7, 8–15, 16–23 and 24 upward each map to one string. Only negative
     * values fall through to the wrapped number. For example, -1 fails every range test and
     * reaches the wrap call, while 30 passes the outer tests and reaches the >= 24 branch.
     */
    public static final String getRangeName(int rangeNumber) {
        if (rangeNumber < 0 || 7 < rangeNumber) {
            if (8 > rangeNumber || 15 < rangeNumber) {
                if (16 > rangeNumber || 23 < rangeNumber) {
                    return rangeNumber >= 24 ? getStringOrFallback(StringResources.p_uav_0228_61) : TextUtils2.wrap('(', rangeNumber, ')');
                }
                return getStringOrFallback(StringResources.p_uav_0228_60);
            }
            return getStringOrFallback(StringResources.p_uav_0228_59);
        }
        return getStringOrFallback(StringResources.p_uav_0228_58);
    }

    /**
     * Reading the nested ternary from the outside in: 1–5 gives rssi_1, 6–10 gives rssi_2 and
     * 11–15 gives rssi_3. Anything above 15, such as 20, gives rssi_4, and 0 or below gives
     * rssi_0.
     */
    public static final int getRssiIcon(int rssiPercent) {
        return 1 > rssiPercent || 5 < rssiPercent ? 6 > rssiPercent || 10 < rssiPercent ? 11 > rssiPercent || 15 < rssiPercent ? rssiPercent > 15 ? DrawableIds.p_uav_ic_rssi_4 : DrawableIds.p_uav_ic_rssi_0 : DrawableIds.p_uav_ic_rssi_3 : DrawableIds.p_uav_ic_rssi_2 : DrawableIds.p_uav_ic_rssi_1;
    }

    /**
     * Statuses 0 through 6 map to fixed strings. Any other value is formatted into a parameterized
     * unknown string with its hex digits as the only argument, so 255 passes "ff".
     */
    public static final String getSprayTestStatus(int type) {
        if (type == 0) {
            return getString(StringResources.p_uav_spray_test_status_00);
        }
        if (type == 1) {
            return getString(StringResources.p_uav_spray_test_status_01);
        }
        if (type == 2) {
            return getString(StringResources.p_uav_spray_test_status_02);
        }
        if (type == 3) {
            return getString(StringResources.p_uav_spray_test_status_03);
        }
        if (type == 4) {
            return getString(StringResources.p_uav_spray_test_status_04);
        }
        if (type == 5) {
            return getString(StringResources.p_uav_spray_test_status_05);
        }
        if (type != 6) {
            Object[] objArr = {Integer.toHexString(type)};
            // Formatting needs the Resources overload that takes arguments, so getString cannot be
            // used here and the null check is repeated inline.
            Resources resources2 = resources;
            if (resources2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // Arrays.copyOf passes a copy of the one-element argument array as the varargs to
            // getString.
            String format = resources2.getString(StringResources.p_uav_common_unknown_0x, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(format, "resources.getString(resId, *formatArgs)");
            return format;
        }
        return getString(StringResources.p_uav_spray_test_status_06);
    }

    /**
     * Only 0 and 1 have dedicated texts; every other index, including negatives, gets the third
     * text with the decimal index in parentheses.
     */
    public static final String getFlagText(int index) {
        if (index == 0) {
            return getStringOrFallback(StringResources.p_uav_0228_51);
        }
        if (index == 1) {
            return getStringOrFallback(StringResources.p_uav_0228_52);
        }
        return getStringOrFallback(StringResources.p_uav_0228_53) + '(' + index + ')';
    }

    /**
     * Throws immediately when resources is unset, unlike getStringOrFallback, which reads a
     * different static field and never propagates failures.
     */
    public static final String getString(int resId) {
        Resources resources2 = resources;
        if (resources2 != null) {
            String string = resources2.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resources");
        throw null;
    }

    /**
     * Returns one fixed string from the same resources handle; it takes no code and has no
     * fallback branch.
     */
    public static final String getTfName() {
        Resources resources2 = resources;
        if (resources2 != null) {
            String string = resources2.getString(StringResources.p_uav_tf);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.p_uav_tf)");
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resources");
        throw null;
    }

    /**
     * Levels 1 through 4 map to route-option strings; any other level is handed to TextUtils2.wrap
     * between '(' and ')', without the resources handle.
     */
    public static final String getTerrainLevelName(int level) {
        return level != 1 ? level != 2 ? level != 3 ? level != 4 ? TextUtils2.wrap('(', level, ')') : getString(StringResources.p_uav_route_option_terrain_level_4) : getString(StringResources.p_uav_route_option_terrain_level_3) : getString(StringResources.p_uav_route_option_terrain_level_2) : getString(StringResources.p_uav_route_option_terrain_level_1);
    }

    // Loads the string through the shared ResUtils resources; any failure is printed and "[String Error]" is returned.
    private static String getStringOrFallback(int resId) {
        // This value survives only when the try block throws before the assignment below.
        String text = "[String Error]";
        try {
            Resources shared = ResUtils.resources;
            // The exception raised here is thrown inside the try, so an unset ResUtils.resources
            // ends in the placeholder rather than reaching the caller.
            if (shared == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string = shared.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            text = string;
        } catch (Exception e) {
            // Printing the stack trace is the only trace of the failure; callers cannot tell the
            // placeholder from a real string except by comparing the text.
            e.printStackTrace();
        }
        return text;
    }
}
