/*
 * Turns numeric module type ids from firmware update data into user-facing names. getModuleName is
 * a chain of equality checks and nested switches, each returning a localized string fetched
 * through getStringRes. One id gets a literal name, and unknown ids get a fallback tagged with
 * their hex value. getStringRes reads the shared ResUtils.resources and never throws: any lookup
 * problem, including resources not being set yet, yields a fixed placeholder text.
 */
package app.firmware.support;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleNames {
    // Maps a module type id to its display name
    public static final String getModuleName(int i) {
        // The outer checks take ids 1, 3 and 5 first. Their names are returned at the bottom of
        // the method, after every nested branch is skipped: 1 gives the module_fc string, 3 the
        // uav_gnss string and 5 the module_xlink string.
        if (i != 1) {
            if (i != 3) {
                if (i != 5) {
                    // Ids 17, 18, 140 and 141 are tested one by one before the switch chain, and
                    // any id not matched here falls into the switch below.
                    if (i == 17) {
                        return getStringRes(StringResources.devices_update_detail_module_nfc);
                    }
                    if (i == 18) {
                        return getStringRes(StringResources.devices_update_detail_module_hub);
                    }
                    if (i == 140) {
                        return getStringRes(StringResources.devices_update_0228_76);
                    }
                    if (i == 141) {
                        return getStringRes(StringResources.devices_update_0228_75);
                    }
                    // Each nested switch covers a band of ids and passes unmatched ids to the next
                    // switch through its default. No id appears in two cases. Some names are
                    // shared: 10 and 240 both give the spray string, and 5 and 259 both give the
                    // xlink string.
                    switch (i) {
                        case 5:
                            break;
                        case 14:
                            return getStringRes(StringResources.devices_update_detail_module_camera);
                        case 26:
                            return getStringRes(StringResources.devices_update_detail_module_gps);
                        case 112:
                            return getStringRes(StringResources.devices_update_0228_65);
                        case 114:
                            return getStringRes(StringResources.devices_update_0228_66);
                        case 116:
                            return getStringRes(StringResources.devices_update_0228_67);
                        case 177:
                            // 177 is the only id returned as a literal, so its name is the same in
                            // every language, unlike the resource-backed names.
                            return "HDLS2 RADAR";
                        case 209:
                            return getStringRes(StringResources.devices_update_detail_module_smart_box);
                        case 240:
                            return getStringRes(StringResources.devices_update_detail_module_spray);
                        case 241:
                            return getStringRes(StringResources.devices_update_detail_module_spray_ptz);
                        case 242:
                            return getStringRes(StringResources.devices_update_detail_module_voice);
                        case 243:
                            return getStringRes(StringResources.devices_update_detail_module_warning_light);
                        case 244:
                            return getStringRes(StringResources.devices_update_detail_module_power_monitor);
                        case 245:
                            return getStringRes(StringResources.devices_update_detail_module_power_motor);
                        case 246:
                            return getStringRes(StringResources.devices_update_detail_module_battery_controller);
                        case 247:
                            return getStringRes(StringResources.devices_update_detail_module_spray_power_board);
                        case 248:
                            return getStringRes(StringResources.devices_update_detail_module_spray_fan);
                        case 250:
                            return getStringRes(StringResources.devices_update_detail_module_spray_imu);
                        case 257:
                            return getStringRes(StringResources.devices_update_0228_62);
                        case 1000000:
                            return getStringRes(StringResources.devices_update_0228_77);
                        case 1000001:
                            return getStringRes(StringResources.devices_update_0228_78);
                        default:
                            switch (i) {
                                case 10:
                                    return getStringRes(StringResources.devices_update_detail_module_spray);
                                case 11:
                                    return getStringRes(StringResources.devices_update_detail_module_sonar);
                                case 12:
                                    return getStringRes(StringResources.devices_update_module_name_battery);
                                default:
                                    switch (i) {
                                        case 20:
                                            return getStringRes(StringResources.devices_update_module_name_0x13);
                                        case 21:
                                            return getStringRes(StringResources.devices_update_module_name_0x15);
                                        case 22:
                                            return getStringRes(StringResources.devices_update_module_name_0x16);
                                        case 23:
                                            return getStringRes(StringResources.devices_update_module_name_0x17);
                                        default:
                                            // 130 to 134 and 136 to 138 sit in separate switches,
                                            // so 135 and 139 reach the unknown fallback.
                                            switch (i) {
                                                case 130:
                                                    return getStringRes(StringResources.devices_update_0228_70);
                                                case 131:
                                                    return getStringRes(StringResources.devices_update_0228_68);
                                                case 132:
                                                    return getStringRes(StringResources.devices_update_0228_69);
                                                case 133:
                                                    return getStringRes(StringResources.devices_update_0228_71);
                                                case 134:
                                                    return getStringRes(StringResources.devices_update_0228_72);
                                                default:
                                                    switch (i) {
                                                        case 136:
                                                            return getStringRes(StringResources.devices_update_0228_79);
                                                        case 137:
                                                            return getStringRes(StringResources.devices_update_0228_73);
                                                        case 138:
                                                            return getStringRes(StringResources.devices_update_0228_74);
                                                        default:
                                                            switch (i) {
                                                                case 259:
                                                                    return getStringRes(StringResources.devices_update_detail_module_xlink);
                                                                case 260:
                                                                    return getStringRes(StringResources.devices_update_0228_63);
                                                                case 261:
                                                                    return getStringRes(StringResources.devices_update_0228_64);
                                                                case 262:
                                                                    return getStringRes(StringResources.devices_update_detail_module_hdls2);
                                                                case 263:
                                                                    return getStringRes(StringResources.devices_update_detail_module_commnunication_system);
                                                                default:
                                                                    // Ids 264 to 286 fall between this band and the one
                                                                    // above and get the unknown name.
                                                                    switch (i) {
                                                                        case 287:
                                                                            return getStringRes(StringResources.devices_update_detail_module_mower);
                                                                        case 288:
                                                                            return getStringRes(StringResources.devices_update_detail_module_asc2);
                                                                        case 289:
                                                                            return getStringRes(StringResources.devices_update_detail_module_custom_io);
                                                                        case 290:
                                                                            return getStringRes(StringResources.devices_update_detail_module_spread);
                                                                        case 291:
                                                                            return getStringRes(StringResources.devices_update_detail_module_spread_esc);
                                                                        default:
                                                                            switch (i) {
                                                                                // This band uses r_ugv_device strings, while every
                                                                                // other resource-backed id uses a devices_update
                                                                                // string.
                                                                                case 7424:
                                                                                    return getStringRes(StringResources.r_ugv_device_mower_right_esc);
                                                                                case 7425:
                                                                                    return getStringRes(StringResources.r_ugv_device_mower_left_esc);
                                                                                case 7426:
                                                                                    return getStringRes(StringResources.r_ugv_device_lift_right_esc);
                                                                                case 7427:
                                                                                    return getStringRes(StringResources.r_ugv_device_lift_left_esc);
                                                                                default:
                                                                                    // Unmatched ids get the unknown name followed by the
                                                                                    // id in lowercase hex with no prefix. For example,
                                                                                    // 300 becomes the unknown text plus "(12c)", and -1
                                                                                    // shows as "(ffffffff)".
                                                                                    return getStringRes(StringResources.devices_update_detail_module_unknown) + "(" + Integer.toHexString(i) + ")";
                                                                            }
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
                }
                // Reached only for id 5.
                return getStringRes(StringResources.devices_update_detail_module_xlink);
            }
            // Reached only for id 3.
            return getStringRes(StringResources.devices_update_uav_gnss);
        }
        // Reached only for id 1.
        return getStringRes(StringResources.devices_update_detail_module_fc);
    }

    /**
     * Used for every resource-backed name above, so a missing or unset resource becomes
     * placeholder text instead of an exception for the caller.
     */
    public static final String getStringRes(int i) {
        String str;
        try {
            Resources resources = ResUtils.resources;
            // ResUtils.resources is a shared static that must be set before names resolve. While
            // it is null, the Kotlin uninitialized-property exception is raised and caught just
            // below.
            if (resources != null) {
                String string = resources.getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
        } catch (Exception e) {
            // Both that case and a failed getString for a bad resource id log the stack trace and
            // return "[String Error]".
            e.printStackTrace();
            str = "[String Error]";
        }
        return str;
    }
}
