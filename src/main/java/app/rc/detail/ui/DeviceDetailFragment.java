/*
 * Shows one remote controller's type, battery, volume, firmware for each module, hotspot name and
 * label, and link network rows, all read from getState(). onPollTick rewrites every row and is
 * also called from onResume, so the screen is filled as soon as the fragment returns to the
 * foreground. Each view is reached through findCachedView, which memoizes findViewById results by
 * id in viewCache; onDestroyView and clearViewCache empty that map so no view from an old
 * hierarchy is reused. onPollTick also decides showHotspotButton from the link module's firmware
 * version and whether the hotspot config is loaded.
 */
package app.rc.detail.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ResUtils;
import static app.info.version.Version.formatShort;
import app.info.rc.RcModule;
import app.protocol.network.ReversedIpAddress;
import app.version.Version;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.kit.widget.rc.BaseRCDetailFragment;
import com.xa.kit.widget.rc.HotspotEditClickAction;
import unnamed.CounterClickListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.util.ByteConverter;

public final class DeviceDetailFragment extends BaseRCDetailFragment {
    public static final int DEFAULT_VALUE;
    /**
     * onPollTick compares this with 3: only that value can reveal the mesh and IP rows, and any
     * other value hides them.
     */
    public int linkType;
    /**
     * Maps a view id to the View found for it. findCachedView creates it lazily, and it is emptied
     * when the view hierarchy is destroyed.
     */
    public HashMap viewCache;
    /**
     * Recomputed on each poll tick that reaches the end of its checks, and kept by this fragment
     * instance across view re-creation. While it is still false, onViewCreated sets the hotspot
     * edit button to GONE.
     */
    public boolean showHotspotButton;
    /**
     * Checked only when linkType is 3. A value of 6 shows the five mesh and IP rows; any other
     * value leaves their visibility as it was.
     */
    public int defaultLinkType;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onPollTick() {
        try {
            System.out.println("onUIUpdated" + Thread.currentThread());
            ((TextSaoItem) findCachedView(ViewIds.tv_device_type)).setText(getDeviceTypeName(getState().getVersionCategory()));
            ((TextSaoItem) findCachedView(ViewIds.tv_battery)).setText(getPercentRange(getState().status.status));
            ((TextSaoItem) findCachedView(ViewIds.tv_volume)).setText(getVoiceLevelName(getState().status.errorCode));
            // Each module id picks the firmware row it fills: 1 fills main, 2 xlink, 5 gps and 6
            // key. Any other id leaves the row null, and that module is skipped.
            Iterator<RcModule> it = getState().modules.modules.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RcModule next = it.next();
                TextSaoItem tv_fw_main = null;
                int type = next.moduleId;
                if (type != 1) {
                    if (type != 2) {
                        if (type != 5) {
                            if (type == 6) {
                                tv_fw_main = (TextSaoItem) findCachedView(ViewIds.tv_fw_key);
                            }
                        } else {
                            tv_fw_main = (TextSaoItem) findCachedView(ViewIds.tv_fw_gps);
                        }
                    } else {
                        tv_fw_main = (TextSaoItem) findCachedView(ViewIds.tv_fw_xlink);
                    }
                } else {
                    tv_fw_main = (TextSaoItem) findCachedView(ViewIds.tv_fw_main);
                }
                // The module with id 2 is written as formatShort of its raw softwareVersion; every
                // other module uses getSoftwareVersion().
                if (next.moduleId == 2) {
                    if (tv_fw_main != null) {
                        tv_fw_main.setText(formatShort(next.softwareVersion));
                    }
                } else if (tv_fw_main != null) {
                    tv_fw_main.setText(next.getSoftwareVersion());
                }
            }
            // This fallback text stays in a hotspot row when its loading string cannot be fetched,
            // for example while ResUtils.resources is null.
            String string = "[String Error]";
            if (getConfigLoaded()) {
                ((TextSaoItem) findCachedView(ViewIds.tv_hotspot_ssid)).setText(getState().details.name);
                ((TextSaoItem) findCachedView(ViewIds.tv_hotspot_password)).setText(getState().details.label);
            } else {
                // Until the config is loaded, both rows show the loading string in place of
                // details.name and details.label.
                TextSaoItem textSaoItem = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_ssid);
                int i = StringIds.xdk_rc_loading;
                // str is copied from string before string is reused for the password row, so a
                // failed lookup affects only its own row.
                String str = string;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        // This throws UninitializedPropertyAccessException, a RuntimeException.
                        // The catch below handles it, and the row keeps the fallback text.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String loading = resources.getString(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "resources.getString(resId)");
                    str = loading;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textSaoItem.setText(str);
                TextSaoItem textSaoItem2 = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_password);
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String loading = resources.getString(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "resources.getString(resId)");
                    string = loading;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                textSaoItem2.setText(string);
            }
            // With linkType 3 and defaultLinkType 6, the five mesh and IP rows become visible.
            // With linkType 3 and any other default, they are left untouched. Any other linkType
            // hides them.
            if (this.linkType == 3) {
                if (this.defaultLinkType == 6) {
                    TextSaoItem tv_hotspot_ap_ip = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_ap_ip);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_ap_ip, "tv_hotspot_ap_ip");
                    tv_hotspot_ap_ip.setVisibility(View.VISIBLE);
                    TextSaoItem tv_hotspot_client_ip = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_client_ip);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_client_ip, "tv_hotspot_client_ip");
                    tv_hotspot_client_ip.setVisibility(View.VISIBLE);
                    TextSaoItem tv_xlink_mesh_id = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_id);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_id, "tv_xlink_mesh_id");
                    tv_xlink_mesh_id.setVisibility(View.VISIBLE);
                    TextSaoItem tv_xlink_mesh_mac = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_mac);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_mac, "tv_xlink_mesh_mac");
                    tv_xlink_mesh_mac.setVisibility(View.VISIBLE);
                    TextSaoItem tv_xlink_mesh_address = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_address);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_address, "tv_xlink_mesh_address");
                    tv_xlink_mesh_address.setVisibility(View.VISIBLE);
                }
            } else {
                TextSaoItem tv_xlink_mesh_id2 = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_id);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_id2, "tv_xlink_mesh_id");
                tv_xlink_mesh_id2.setVisibility(View.GONE);
                TextSaoItem tv_xlink_mesh_mac2 = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_mac);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_mac2, "tv_xlink_mesh_mac");
                tv_xlink_mesh_mac2.setVisibility(View.GONE);
                TextSaoItem tv_xlink_mesh_address2 = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_address);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_address2, "tv_xlink_mesh_address");
                tv_xlink_mesh_address2.setVisibility(View.GONE);
                TextSaoItem tv_hotspot_ap_ip2 = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_ap_ip);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_ap_ip2, "tv_hotspot_ap_ip");
                tv_hotspot_ap_ip2.setVisibility(View.GONE);
                TextSaoItem tv_hotspot_client_ip2 = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_client_ip);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_client_ip2, "tv_hotspot_client_ip");
                tv_hotspot_client_ip2.setVisibility(View.GONE);
            }
            // These rows are filled whether or not they are visible, so a row revealed on this
            // tick already holds this tick's value. The mesh id and MAC are uppercase hex in the
            // default locale, and the address comes from ReversedIpAddress.toString.
            TextSaoItem textSaoItem3 = (TextSaoItem) findCachedView(ViewIds.tv_xlink_channel);
            textSaoItem3.setText(String.valueOf(getState().details.count));
            ((TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_id)).setText(ByteConverter.toHexString(getState().details.ipAddress).toUpperCase(Locale.getDefault()));
            ((TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_mac)).setText(ByteConverter.toHexString(getState().details.macAddress).toUpperCase(Locale.getDefault()));
            ((TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_address)).setText(new ReversedIpAddress(getState().details.netmask).toString());
            ((TextSaoItem) findCachedView(ViewIds.tv_hotspot_ap_ip)).setText(getState().details.description);
            ((TextSaoItem) findCachedView(ViewIds.tv_hotspot_client_ip)).setText(getState().details.serialNumber);
            // This looks up the module with id 2. If it is absent, needUpdate stays false and the
            // hotspot button is set to GONE.
            RcModule link = getState().modules.findModule(2);
            boolean needUpdate = false;
            if (link != null) {
                long linkVersion = link.softwareVersion;
                // The hotspot button needs a link firmware newer than 1.0.2004
                Matcher matcher = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$").matcher("1.0.2004");
                Version minVersion;
                // "1.0.2004" matches with group 1 = "1", group 2 = "0" and group 4 = "2004",
                // giving Version(1, 0, 2004). A two-part literal would leave group 4 null, and
                // Integer.parseInt(null) throws NumberFormatException, so patch would fall back to
                // 0.
                if (matcher.find()) {
                    int major;
                    try {
                        major = Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e1) {
                        major = 0;
                    }
                    int minor;
                    try {
                        minor = Integer.parseInt(matcher.group(2));
                    } catch (NumberFormatException e1) {
                        minor = 0;
                    }
                    int patch;
                    try {
                        patch = Integer.parseInt(matcher.group(4));
                    } catch (NumberFormatException e1) {
                        patch = 0;
                    }
                    minVersion = new Version(major, minor, patch);
                } else {
                    // Reached only if the literal fails the pattern; the threshold then becomes
                    // Version(0, 0, 0).
                    minVersion = new Version(0, 0, 0);
                }
                // True only when the link's softwareVersion is strictly greater than the
                // threshold's code and the config is loaded. An equal version hides the button.
                needUpdate = linkVersion > minVersion.toCode() && getConfigLoaded();
            }
            showHotspotButton = needUpdate;
            System.out.println("showHotspotButtonx=" + showHotspotButton + ", link=" + link + ", hotspotLoaded=" + getConfigLoaded());
            TextSaoItem btn_ssid = (TextSaoItem) findCachedView(ViewIds.btn_ssid);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_ssid, "btn_ssid");
            // The VISIBLE set here is overwritten two lines later, so only showHotspotButton
            // decides the result: 0 is View.VISIBLE and 8 is View.GONE.
            btn_ssid.setVisibility(View.VISIBLE);
            TextSaoItem btn_ssid2 = (TextSaoItem) findCachedView(ViewIds.btn_ssid);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_ssid2, "btn_ssid");
            btn_ssid2.setVisibility(showHotspotButton ? 0 : 8);
            TextSaoItem btn_ssid3 = (TextSaoItem) findCachedView(ViewIds.btn_ssid);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_ssid3, "btn_ssid");
            System.out.println("btn_ssid.visibility =" + btn_ssid3.getVisibility());
        } catch (Exception e6) {
            // Any exception, including a NullPointerException from a row findCachedView could not
            // resolve, is printed and ends this tick. Rows after the failing step keep their
            // previous text.
            e6.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The mesh and IP rows start as GONE. A later poll tick reveals them when linkType and
        // defaultLinkType allow it.
        TextSaoItem tv_xlink_mesh_id = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_id, "tv_xlink_mesh_id");
        tv_xlink_mesh_id.setVisibility(View.GONE);
        TextSaoItem tv_xlink_mesh_mac = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_mac);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_mac, "tv_xlink_mesh_mac");
        tv_xlink_mesh_mac.setVisibility(View.GONE);
        TextSaoItem tv_xlink_mesh_address = (TextSaoItem) findCachedView(ViewIds.tv_xlink_mesh_address);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_xlink_mesh_address, "tv_xlink_mesh_address");
        tv_xlink_mesh_address.setVisibility(View.GONE);
        TextSaoItem tv_hotspot_ap_ip = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_ap_ip);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_ap_ip, "tv_hotspot_ap_ip");
        tv_hotspot_ap_ip.setVisibility(View.GONE);
        TextSaoItem tv_hotspot_client_ip = (TextSaoItem) findCachedView(ViewIds.tv_hotspot_client_ip);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_hotspot_client_ip, "tv_hotspot_client_ip");
        tv_hotspot_client_ip.setVisibility(View.GONE);
        TextSaoItem btn_ssid = (TextSaoItem) findCachedView(ViewIds.btn_ssid);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_ssid, "btn_ssid");
        btn_ssid.setVisibility(View.VISIBLE);
        TextSaoItem btn_ssid2 = (TextSaoItem) findCachedView(ViewIds.btn_ssid);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_ssid2, "btn_ssid");
        // This uses the showHotspotButton left by earlier ticks of this instance, so a re-created
        // view keeps the last decision.
        btn_ssid2.setVisibility(this.showHotspotButton ? 0 : 8);
        ((TextSaoItem) findCachedView(ViewIds.tv_volume)).setOnClickListener(new CounterClickListener(0, this));
        ((TextSaoItem) findCachedView(ViewIds.tv_fw_main)).setOnClickListener(new CounterClickListener(1, this));
        ((TextSaoItem) findCachedView(ViewIds.btn_ssid)).setOnClickAction(new HotspotEditClickAction(this));
    }

    /**
     * Returns the view for id from viewCache; on a miss, it searches the fragment's root view and
     * stores the result.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // Before onCreateView returns, or after onDestroyView, there is no root view. In that
            // case null is returned and nothing is cached, and callers in onPollTick end in its
            // catch.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // A null result from findViewById is stored too, but get then returns null, so the
            // lookup repeats on the next call.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The map is emptied so that a later view hierarchy never receives views from the
        // destroyed one.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getState().modules.lastUpdated = 0L;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills every row from the current state as soon as the fragment is visible again.
        onPollTick();
    }

    /**
     * Performs the same map reset as onDestroyView, for when lookups must hit findViewById again
     * while the view still exists.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(LayoutRes.kit_fragment_rcdetail_acb, container, false);
    }
}
