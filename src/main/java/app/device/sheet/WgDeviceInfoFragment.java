/*
 * The page's rows are TextSaoItem widgets that are filled one by one from a WGDeviceInfoResult.
 * Numeric status codes become localized strings or fixed labels. Radio addresses become dotted
 * quads through formatIpAddress, and version numbers go through Version.formatFull. initHeader
 * only turns on navigation and sets the title. Rows are found through a lazily built cache that
 * maps ids to Views, and onDestroyView empties it.
 */
package app.device.sheet;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.common.ResUtils;
import app.info.version.Version;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.resource2.StringResources;
import app.resources5.StringIds;
import app.ui.fragment2.KitFragment;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Read-only detail page for a WG device. Fields are filled from deviceInfo when onStart runs; if
 * deviceInfo is null, nothing is filled.
 */
public final class WgDeviceInfoFragment extends KitFragment {
    /**
     * Assign this before onStart for the rows to be filled. Later changes appear only on the next
     * onStart.
     */
    public WGDeviceInfoResult deviceInfo;
    /**
     * Shared by findCachedView, onDestroyView and onCleanup.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        // The cache is cleared here directly, so Views of a destroyed layout are not reused when
        // the view is recreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.devices_fragment_infor_device_wg1;
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        setNavVisible(true);
        setTitleResId(StringResources.xdk_device_type_wg1);
    }

    @Override
    public void onStart() {
        // inlined lifecycle super call
        super.onStart();
        // Each row below reads deviceInfo again, with fallbacks (0 for most fields, 1 for the
        // network type) that apply only if the field is null at that moment.
        if (this.deviceInfo != null) {
            ((TextSaoItem) findCachedView(ResourceIds.tv_device_type)).setText(getResources().getString(StringResources.xdk_device_type_wg1));
            TextSaoItem batteryItem = (TextSaoItem) findCachedView(ResourceIds.tv_battery);
            StringBuilder batteryText = new StringBuilder();
            WGDeviceInfoResult batteryResult = this.deviceInfo;
            // Appends the battery value and a percent sign; for example, 87 becomes "87%".
            batteryItem.setText(batteryText.append(batteryResult != null ? Integer.valueOf(batteryResult.battery) : null).append('%').toString());
            WGDeviceInfoResult wGDeviceInfoResult = this.deviceInfo;
            // Charge codes map as follows: 0 means not charging, 1 slow, 2 fast, 3 finished, and
            // any other value shows the unknown text.
            int i = wGDeviceInfoResult != null ? wGDeviceInfoResult.UsbChargeStatus : 0;
            TextSaoItem textSaoItem = (TextSaoItem) findCachedView(ResourceIds.tv_usb_battery);
            // Holds only the message used by the null check in the unknown branch, not text shown
            // to the user.
            String str = "getString(R.string.xdk_rc_unknown)";
            if (i == 0) {
                String text = getString(StringResources.devices_not_charge);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.devices_not_charge)");
                textSaoItem.setText(text);
            } else if (i == 1) {
                String text = getString(StringResources.devices_slow_charge);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.devices_slow_charge)");
                textSaoItem.setText(text);
            } else if (i == 2) {
                String text = getString(StringResources.devices_fast_charge);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.devices_fast_charge)");
                textSaoItem.setText(text);
            } else if (i != 3) {
                String text = getString(StringResources.xdk_rc_unknown);
                Intrinsics.checkNotNullExpressionValue(text, str);
                textSaoItem.setText(text);
            } else {
                String text = getString(StringResources.devices_finished_charge);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.devices_finished_charge)");
                textSaoItem.setText(text);
            }
            TextSaoItem textSaoItem2 = (TextSaoItem) findCachedView(ResourceIds.tv_gps);
            WGDeviceInfoResult wGDeviceInfoResult2 = this.deviceInfo;
            int i2 = wGDeviceInfoResult2 != null ? wGDeviceInfoResult2.GpsStatus : 0;
            // GPS codes 0 to 6 map to fixed untranslated labels: none, fix, 2d, 3d, single, float
            // and rtk. Any other code gets the localized unknown text. For example, 5 shows
            // "float".
            textSaoItem2.setText(i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 6 ? getString(StringResources.xdk_rc_unknown) : "rtk" : "float" : "single" : "3d" : "2d" : "fix" : "none");
            TextSaoItem textSaoItem3 = (TextSaoItem) findCachedView(ResourceIds.tv_xlink_local);
            WGDeviceInfoResult wGDeviceInfoResult3 = this.deviceInfo;
            // j later carries ModuleXfdtVersion, or 0 when deviceInfo is null.
            long j = 0;
            textSaoItem3.setText(formatIpAddress(wGDeviceInfoResult3 != null ? wGDeviceInfoResult3.ModuleRadioLocalAddress : 0));
            TextSaoItem textSaoItem4 = (TextSaoItem) findCachedView(ResourceIds.tv_xlink_targe);
            WGDeviceInfoResult wGDeviceInfoResult4 = this.deviceInfo;
            textSaoItem4.setText(formatIpAddress(wGDeviceInfoResult4 != null ? wGDeviceInfoResult4.ModuleRadioDestinationAddress : 0));
            TextSaoItem textSaoItem5 = (TextSaoItem) findCachedView(ResourceIds.tv_xlink_channel);
            StringBuilder sb = new StringBuilder();
            WGDeviceInfoResult wGDeviceInfoResult5 = this.deviceInfo;
            // Appending "" after the Long turns the channel into its decimal text; for example, 36
            // becomes "36".
            sb.append(wGDeviceInfoResult5 != null ? Long.valueOf(wGDeviceInfoResult5.ModuleRadioChannel) : null);
            sb.append("");
            textSaoItem5.setText(sb.toString());
            TextSaoItem textSaoItem6 = (TextSaoItem) findCachedView(ResourceIds.item_xlink_mode);
            WGDeviceInfoResult wGDeviceInfoResult6 = this.deviceInfo;
            // Codes 0 to 2 use localized texts, and codes 3 to 5 use fixed labels. Other codes
            // show the unknown text followed by the raw code, for example "(9)" appended for code
            // 9.
            int i3 = wGDeviceInfoResult6 != null ? wGDeviceInfoResult6.ModuleRadioNetWorkType : 1;
            String mode;
            if (i3 == 0) {
                mode = getString(StringResources.devices_automatic);
            } else if (i3 == 1) {
                mode = getString(StringResources.devices_mesh_mode_1);
            } else if (i3 == 2) {
                mode = getString(StringResources.devices_mesh_mode_2);
            } else if (i3 == 3) {
                mode = "STA";
            } else if (i3 == 4) {
                mode = "AP";
            } else if (i3 == 5) {
                mode = "AP+1021";
            } else {
                String unknown;
                try {
                    Resources resources = ResUtils.resources;
                    // A null resources value throws UninitializedPropertyAccessException, which is
                    // a RuntimeException and is caught below, so it ends up as "[String Error]".
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    unknown = resources.getString(StringIds.xdk_rc_unknown);
                    Intrinsics.checkNotNullExpressionValue(unknown, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback used when the lookup fails; the code is still appended, for example
                    // "[String Error](9)".
                    unknown = "[String Error]";
                }
                mode = unknown + '(' + i3 + ')';
            }
            textSaoItem6.setText(String.valueOf(mode));
            TextSaoItem textSaoItem7 = (TextSaoItem) findCachedView(ResourceIds.tv_fw_main);
            WGDeviceInfoResult wGDeviceInfoResult7 = this.deviceInfo;
            textSaoItem7.setText(Version.formatFull(wGDeviceInfoResult7 != null ? wGDeviceInfoResult7.SoftwareVersion : 0));
            TextSaoItem textSaoItem8 = (TextSaoItem) findCachedView(ResourceIds.tv_hw);
            WGDeviceInfoResult wGDeviceInfoResult8 = this.deviceInfo;
            textSaoItem8.setText(Version.formatFull(wGDeviceInfoResult8 != null ? wGDeviceInfoResult8.HardwareVersion : 0));
            TextSaoItem textSaoItem9 = (TextSaoItem) findCachedView(ResourceIds.tv_fw_xlink);
            StringBuilder sb2 = new StringBuilder();
            // The same tv_fw_xlink row gets a composed title (the xlink label, "-", and the
            // firmware-version label) and then the radio module version as its value.
            sb2.append(getResources().getString(app.devices.res.StringResources.base_rc_detail_xlink));
            sb2.append("-");
            sb2.append(getResources().getString(StringResources.xdk_device_info_firmware_version));
            textSaoItem9.setTitle(sb2.toString());
            TextSaoItem textSaoItem10 = (TextSaoItem) findCachedView(ResourceIds.tv_fw_xlink);
            WGDeviceInfoResult wGDeviceInfoResult9 = this.deviceInfo;
            textSaoItem10.setText(Version.formatFull(wGDeviceInfoResult9 != null ? wGDeviceInfoResult9.ModuleRadioVersion : 0));
            // The tv_fw_net row's title joins the xlink label and the hardware-version label, and
            // its value is ModuleXfdtVersion.
            TextSaoItem textSaoItem11 = (TextSaoItem) findCachedView(ResourceIds.tv_fw_net);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getResources().getString(app.devices.res.StringResources.base_rc_detail_xlink));
            sb3.append("-");
            sb3.append(getResources().getString(StringResources.xdk_device_info_hardware_version));
            textSaoItem11.setTitle(sb3.toString());
            TextSaoItem textSaoItem12 = (TextSaoItem) findCachedView(ResourceIds.tv_fw_net);
            WGDeviceInfoResult wGDeviceInfoResult10 = this.deviceInfo;
            if (wGDeviceInfoResult10 != null) {
                j = wGDeviceInfoResult10.ModuleXfdtVersion;
            }
            textSaoItem12.setText(Version.formatFull(j));
        }
    }

    /**
     * Returns the cached View for an id, or else looks it up under getView() and caches it. A null
     * lookup result is cached but searched again next time. It returns null without caching when
     * there is no root view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final String formatIpAddress(long j) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(j >> 24);
        stringBuffer.append(".");
        stringBuffer.append((16777215 & j) >> 16);
        stringBuffer.append(".");
        stringBuffer.append((65535 & j) >> 8);
        stringBuffer.append(".");
        stringBuffer.append(j & 255);
        String stringBuffer2 = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuffer2, "sb.toString()");
        return stringBuffer2;
    }

    @Override
    public void onCleanup() {
        // Clears the same cache that onDestroyView clears, so cached Views from an old layout are
        // dropped.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
