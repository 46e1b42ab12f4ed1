/*
 * Tab page that summarises one UAV. Each UIUpdateEvent makes it read the uav's name, two sensor
 * link levels, flight state, telemetry, task route and field, and write them into cached views. It
 * registers on the event bus in onStart and immediately runs one refresh, then unregisters in
 * onStop. uav must be set before onStart, because the handler dereferences it without a check. The
 * view cache is emptied in onDestroyView and onResumed.
 */
package app.uav.route.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResUtils;
import app.device.status.DeviceStatus2;
import app.device.status.UavPosition;
import app.field.FieldData;
import app.geo.coordinates.DurationFormatter;
import app.util.TextUtils2;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.rtk.status.TitleProvider;
import app.uav.status.RouteProgress2;
import app.unit.AreaUnits;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;

import java.util.HashMap;


import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

public final class RouteSummaryFragment extends BaseFragment implements TitleProvider {
    /**
     * Boxed view id to View. findCachedView fills it, and both onDestroyView and onResumed empty
     * it.
     */
    public HashMap viewCache;

    /**
     * Assigned by RouteDetailTabsFragment when it builds its tab pages.
     */
    public Uav uav;

    @Override
    public String getTitle() {
        String str;
        // Supplies the tab label that TabPagerAdapter.getPageTitle reads through TitleProvider.
        int resId = StringResources.p_uav_0228_164;
        try {
            Resources resources = ResUtils.resources;
            str = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            str = "[String Error]";
        }
        return str;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.p_uav_fragment_route_detail_summary;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that lookups after the view is recreated hit the new hierarchy, not detached
        // views.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    @Subscribe
    public final void onUIUpdateEvent(UIUpdateEvent event) {
        Uav uav = this.uav;
        UavPosition flightMode = uav.getFlightMode();
        DeviceStatus2 telemetry = uav.getTelemetry();

        TextView textView = (TextView) findCachedView(ResourceIds.tv_uav_name);
        textView.setText(uav.getName());

        // Sensor 1's level selects one of five signal icons: 1–5 gives rssi_1, 6–10 gives rssi_2,
        // 11–15 gives rssi_3, above 15 gives rssi_4, and 0 or negative gives rssi_0. For example,
        // 7 shows rssi_2 and 16 shows rssi_4.
        int rssi = uav.getSensor(1).level;
        ((ImageView) findCachedView(ResourceIds.iv_radio)).setImageResource(
                rssi >= 1 && rssi <= 5 ? DrawableIds.p_uav_ic_rssi_1
                : rssi >= 6 && rssi <= 10 ? DrawableIds.p_uav_ic_rssi_2
                : rssi >= 11 && rssi <= 15 ? DrawableIds.p_uav_ic_rssi_3
                : rssi > 15 ? DrawableIds.p_uav_ic_rssi_4
                : DrawableIds.p_uav_ic_rssi_0);

        // Any positive sensor 2 level shows the online cloud icon; 0 or below shows the offline
        // icon.
        int clinkState = uav.getSensor(2).level;
        if (clinkState > 0) {
            ((ImageView) findCachedView(ResourceIds.iv_cloud)).setImageResource(DrawableIds.base_ic_link_cloud);
        } else {
            ((ImageView) findCachedView(ResourceIds.iv_cloud)).setImageResource(DrawableIds.base_ic_link_cloud_offline);
        }

        TextView textView2 = (TextView) findCachedView(ResourceIds.tv_battery_remain_time);
        String remainText;
        // The checks run in order. flightStatus 1 shows the stopped text whatever the timestamp.
        // Otherwise a timestamp above 3600 shows the calculating text. Otherwise the raw value
        // plus a seconds unit is shown, so 125 becomes 125 followed by the seconds string.
        if (flightMode.flightStatus == 1) {
            String str;
            int resId = StringResources.p_uav_battery_info_remaintime_stopped;
            try {
                Resources resources = ResUtils.resources;
                str = resources.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
            remainText = str;
        } else if (telemetry.timestamp > 3600) {
            String str3;
            int resId2 = StringResources.p_uav_battery_info_remaintime_calculating;
            try {
                Resources resources2 = ResUtils.resources;
                str3 = resources2.getString(resId2);
            } catch (Exception e2) {
                e2.printStackTrace();
                str3 = "[String Error]";
            }
            remainText = str3;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(telemetry.timestamp);
            String str5;
            int resId3 = StringResources.p_uav_common_unit_s;
            try {
                Resources resources3 = ResUtils.resources;
                str5 = resources3.getString(resId3);
            } catch (Exception e3) {
                e3.printStackTrace();
                str5 = "[String Error]";
            }
            sb.append(str5);
            remainText = sb.toString();
        }
        textView2.setText(remainText);

        TextView textView3 = (TextView) findCachedView(ResourceIds.tv_flight_time);
        DurationFormatter formatter = DurationFormatter.INSTANCE;
        // Integer division truncates, so 90500 becomes 90 before formatting.
        long j = flightMode.flightTime / 1000;
        String str7;
        int resId4 = StringResources.p_uav_common_unit_hour;
        try {
            Resources resources4 = ResUtils.resources;
            str7 = resources4.getString(resId4);
        } catch (Exception e4) {
            e4.printStackTrace();
            str7 = "[String Error]";
        }
        String str9;
        int resId5 = StringResources.p_uav_common_unit_minute;
        try {
            Resources resources5 = ResUtils.resources;
            str9 = resources5.getString(resId5);
        } catch (Exception e5) {
            e5.printStackTrace();
            str9 = "[String Error]";
        }
        String str11;
        int resId6 = StringResources.p_uav_common_unit_second;
        try {
            Resources resources6 = ResUtils.resources;
            str11 = resources6.getString(resId6);
        } catch (Exception e6) {
            e6.printStackTrace();
            str11 = "[String Error]";
        }
        textView3.setText(formatter.formatDuration(j, str7, str9, str11));

        TextView textView4 = (TextView) findCachedView(ResourceIds.tv_battery_soc);
        StringBuilder sb2 = TextUtils2.builderFor(textView4, "tv_battery_soc");
        sb2.append(NumberFormats.formatWhole(telemetry.voltage));
        sb2.append("%");
        textView4.setText(sb2.toString());

        // The offline label is hidden when either link level is positive, and shown only when both
        // are 0 or below.
        if (rssi > 0 || clinkState > 0) {
            TextView textView5 = (TextView) findCachedView(ResourceIds.tv_uav_offline);
            textView5.setVisibility(View.GONE);
        } else {
            TextView textView6 = (TextView) findCachedView(ResourceIds.tv_uav_offline);
            textView6.setVisibility(View.VISIBLE);
        }

        Route route = uav.getDeviceTaskStatus().getRoute();
        // With no route, the progress, status and area views keep whatever text they last had.
        // Unlike the field label below, they are not cleared.
        if (route != null) {
            int progress = RouteProgress2.computeProgressPercent(uav);
            TextView textView7 = (TextView) findCachedView(ResourceIds.tv_progress);
            textView7.setText(String.valueOf(progress));
            TextView textView8 = (TextView) findCachedView(ResourceIds.tv_status);
            textView8.setText(RouteProgress2.getStatusText(uav.getDeviceTaskStatus().getStatus()));
            TextView textView9 = (TextView) findCachedView(ResourceIds.tv_area_size);
            // A summary without area_size is shown as area 0.0.
            textView9.setText(AreaUnits.getDefault().formatScaled(Double.valueOf(route.getSummary().getDouble("area_size", 0.0))));
        }

        FieldData field = uav.getDeviceTaskStatus().getField();
        // A field with code C and createTime T is shown as C(#T). With no field, the label is
        // cleared.
        if (field != null) {
            TextView textView10 = (TextView) findCachedView(ResourceIds.tv_land);
            StringBuilder sb3 = TextUtils2.builderFor(textView10, "tv_land");
            sb3.append(field.code);
            sb3.append("(#");
            sb3.append(field.createTime);
            sb3.append(')');
            textView10.setText(sb3.toString());
        } else {
            TextView textView11 = (TextView) findCachedView(ResourceIds.tv_land);
            textView11.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes first; the direct call then fills the views at once instead of
        // waiting for the first posted event. The handler never reads the event's argument.
        ByteConverter.registerEventBus(this);
        onUIUpdateEvent(new UIUpdateEvent(0L));
    }

    /**
     * Empties the view cache so the next lookups query getView() afresh.
     */
    public void onResumed() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A lookup made while getView() is null returns null and caches nothing. Callers above cast the result
     * and use it without a check.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(viewId));
        // A cached null counts as a miss, so ids that resolved to null are looked up again on
        // later calls.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

}
