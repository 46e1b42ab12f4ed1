/*
 * Builds a DeviceModel from a numeric device type code. createModel looks up the display name in
 * string resources through ResUtils.resources, then asks getIconResId and getSmallIconResId for
 * the enabled and disabled drawables. Codes with no case get a generic label followed by the
 * number, and icon id 0. Resource failures are printed and swallowed, so createModel still returns
 * a model.
 */
package app.device.model3;

import app.resources5.DrawableRes;
import app.resources5.StringIds;
import app.common.ResUtils;

///////////////////////////////////////////////////////////////////////////////////////////////////

public final class DeviceModelFactory {

    public static final DeviceModel createModel(int type) {

        // Placeholder that survives when getString throws for a known type, because the outer
        // catch swallows the exception and execution continues to the icon lookups.
        String name = "[String Error]";

        try {
            switch (type) {
                // Named codes are 2, 8, 65544, 256, 4100, 4101, 4102, 32 and 16. Code 2 has a name
                // here but no case in either icon method, so all its icon ids come back 0.
                case 2:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_c);
                    break;
                case 8:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_rtk);
                    break;
                // 65544 gets its own name but shares the icon drawables of code 8.
                case 65544:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_rtk_bt);
                    break;
                case 256:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_series_p);
                    break;
                case 4100:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_acb);
                    break;
                case 4101:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_acs);
                    break;
                case 4102:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_acs2);
                    break;
                case 32:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_wg1);
                    break;
                case 16:
                    name = ResUtils.resources.getString(StringIds.xdk_device_type_dt);
                    break;
                default:
                    // unknown types get the generic label followed by the numeric type
                    StringBuilder sb = new StringBuilder();
                    // If the unknown label itself fails, name keeps the placeholder and the number
                    // is still appended, e.g. type 7 gives "[String Error]7"; with a working label
                    // it gives that label followed directly by "7".
                    try {
                        name = ResUtils.resources.getString(StringIds.xdk_device_type_unknown);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    name = sb.append(name).append(type).toString();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Icon lookups sit outside the try, so they run whether or not the name lookup failed.
        int iconResId = getIconResId(type, true);
        int disabledIconResId = getIconResId(type, false);
        int smallIconResId = getSmallIconResId(type, true);
        int disabledSmallIconResId = getSmallIconResId(type, false);

        // The small icon ids are passed through as the fifth and sixth arguments.
        return new DeviceModel(type, name, iconResId, disabledIconResId, smallIconResId, disabledSmallIconResId);
    }

    /**
     * Maps a type code to its full-size drawable id. Any code without a case, including 2 and all
     * unknown codes, leaves the result at 0.
     */
    public static final int getIconResId(int type, boolean enabled) {

        int iconResId = 0;

        // true selects the normal drawable, false the matching "_disabled" variant. Both switches
        // cover the same eight codes.
        if (enabled) {
            switch (type) {
                case 16:
                    iconResId = DrawableRes.xdk_ic_device_dt;
                    break;
                case 32:
                    iconResId = DrawableRes.xdk_ic_device_wg1;
                    break;
                case 8:
                    iconResId = DrawableRes.xdk_ic_device_xrtk;
                    break;
                // 8 and 65544 resolve to the same drawable in both states.
                case 65544:
                    iconResId = DrawableRes.xdk_ic_device_xrtk;
                    break;
                case 256:
                    iconResId = DrawableRes.xdk_ic_device_uav_xp;
                    break;
                case 4100:
                    iconResId = DrawableRes.xdk_ic_device_acb;
                    break;
                case 4101:
                    iconResId = DrawableRes.xdk_ic_device_acs1;
                    break;
                case 4102:
                    iconResId = DrawableRes.xdk_ic_device_acs2;
                    break;
            }
        } else { // disabled
            switch (type) {
                case 16:
                    iconResId = DrawableRes.xdk_ic_device_dt_disabled;
                    break;
                case 32:
                    iconResId = DrawableRes.xdk_ic_device_wg1_disabled;
                    break;
                case 8:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_disabled;
                    break;
                case 65544:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_disabled;
                    break;
                case 256:
                    iconResId = DrawableRes.xdk_ic_device_uav_xp_disabled;
                    break;
                case 4100:
                    iconResId = DrawableRes.xdk_ic_device_acb_disabled;
                    break;
                case 4101:
                    iconResId = DrawableRes.xdk_ic_device_acs1_disabled;
                    break;
                case 4102:
                    iconResId = DrawableRes.xdk_ic_device_acs2_disabled;
                    break;
            }
        }

        return iconResId;
    }

    /**
     * Same code-to-drawable mapping as getIconResId, but for the "_small" variants, with 0 for any
     * other code.
     */
    public static final int getSmallIconResId(int type, boolean enabled) {

        int iconResId = 0;

        if (enabled) {
            switch (type) {
                case 16:
                    iconResId = DrawableRes.xdk_ic_device_dt_small;
                    break;
                case 32:
                    iconResId = DrawableRes.xdk_ic_device_wg1_small;
                    break;
                case 8:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_small;
                    break;
                case 65544:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_small;
                    break;
                case 256:
                    iconResId = DrawableRes.xdk_ic_device_uav_xp_small;
                    break;
                case 4100:
                    iconResId = DrawableRes.xdk_ic_device_acb_small;
                    break;
                case 4101:
                    iconResId = DrawableRes.xdk_ic_device_acs1_small;
                    break;
                case 4102:
                    iconResId = DrawableRes.xdk_ic_device_acs2_small;
                    break;
            }
        } else { // disabled
            switch (type) {
                case 16:
                    iconResId = DrawableRes.xdk_ic_device_dt_small_disabled;
                    break;
                case 32:
                    iconResId = DrawableRes.xdk_ic_device_wg1_small_disabled;
                    break;
                case 8:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_small_disabled;
                    break;
                case 65544:
                    iconResId = DrawableRes.xdk_ic_device_xrtk_small_disabled;
                    break;
                case 256:
                    iconResId = DrawableRes.xdk_ic_device_uav_xp_small_disabled;
                    break;
                case 4100:
                    iconResId = DrawableRes.xdk_ic_device_acb_small_disabled;
                    break;
                case 4101:
                    iconResId = DrawableRes.xdk_ic_device_acs1_small_disabled;
                    break;
                case 4102:
                    iconResId = DrawableRes.xdk_ic_device_acs2_small_disabled;
                    break;
            }
        }

        return iconResId;
    }
}
