/*
 * Keeps a static list of eight drawable ids in pairs, one pair each for acb, acs1, acs2 and wg1,
 * with the disabled icon first. Even indices therefore hold disabled icons and odd indices the
 * enabled ones.
 */
package app.rc.detail.ui;

import app.resources5.DrawableRes;

import java.util.ArrayList;

public final class DeviceIconHolder {
    public static final DeviceIconHolder INSTANCE = null;
    public static final ArrayList<Integer> deviceIconResIds = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf((int) DrawableRes.xdk_ic_device_acb_small_disabled), Integer.valueOf((int) DrawableRes.xdk_ic_device_acb_small), Integer.valueOf((int) DrawableRes.xdk_ic_device_acs1_small_disabled), Integer.valueOf((int) DrawableRes.xdk_ic_device_acs1_small), Integer.valueOf((int) DrawableRes.xdk_ic_device_acs2_small_disabled), Integer.valueOf((int) DrawableRes.xdk_ic_device_acs2_small), Integer.valueOf((int) DrawableRes.xdk_ic_device_wg1_small_disabled), Integer.valueOf((int) DrawableRes.xdk_ic_device_wg1_small)});
}
