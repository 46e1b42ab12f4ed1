/*
 * Maps a numeric device type code to a localized display name read through the shared
 * ResUtils.resources. Codes 4, 8, 16, 32, 256, 512, 768, 4101 and 4102 each return their own
 * string resource. Codes 0 to 3 and every unlisted value go to the default branch, which returns
 * the unknown-type label followed by the code number. Exceptions from lookups do not escape: the
 * default branch catches its own, and the outer catch turns a failure in any other branch into
 * placeholder text.
 */
package app.device.convert;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resource2.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeNames {
    /**
     * Reads the resources on each call; nothing is cached here.
     */
    public static final String getDeviceTypeName(int i) {
        String s;
        // Fallback text. The outer catch returns it on its own, while the default branch uses it
        // as the prefix when its lookup fails, giving this text with the code appended.
        String device_type_unknown_ = "[String Error]";

        try {
            switch (i) {
                // Codes 0 to 3 are listed but share the default branch, so they are labelled as
                // unknown like any unrecognized code.
                case 0:
                case 1:
                case 2:
                case 3:
                default:
                    StringBuilder sb = new StringBuilder();
                    int devices_type_unknown = StringResources.devices_type_unknown;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        s = resources.getString(devices_type_unknown);
                        Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                        device_type_unknown_ = s;
                    } catch (Exception e) {e.printStackTrace();}
                    // Appends the number directly, with no separator added by this code. For code
                    // 2, the result is the unknown label immediately followed by "2"; for code
                    // 9999, it is the label followed by "9999".
                    return (sb.append(device_type_unknown_).append(i)).toString();
                // Unlike the default branch, the known-code branches have no local catch. A
                // missing resources object or an unresolvable id propagates to the outer handler.
                case 4: {
                    int devices_type_acb = StringResources.devices_type_acb;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        // The exception thrown here is caught by the outer handler, which returns
                        // the fallback text; the throw after it is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_acb);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 8: {
                    int devices_type_rtk = StringResources.devices_type_rtk;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_rtk);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 16: {
                    int devices_type_dt = StringResources.devices_type_dt;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_dt);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 32: {
                    int devices_type_wg1 = StringResources.devices_type_wg1;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String str2 = resources.getString(devices_type_wg1);
                    Intrinsics.checkNotNullExpressionValue(str2, "resources.getString(resId)");
                    return str2;
                }
                case 256: {
                    int devices_type_series_p = StringResources.devices_type_series_p;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_series_p);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 512: {
                    int devices_type_c = StringResources.devices_type_c;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_c);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 768: {
                    int devices_r_series = StringResources.devices_r_series;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_r_series);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 4101: {
                    int devices_type_acs = StringResources.devices_type_acs;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_acs);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
                case 4102: {
                    int devices_type_acs2 = StringResources.devices_type_acs2;
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    s = resources.getString(devices_type_acs2);
                    Intrinsics.checkNotNullExpressionValue(s, "resources.getString(resId)");
                    return s;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return device_type_unknown_;
        }
    }
}
