/*
 * Shows a list of height readings for the current UAV. onViewCreated builds five named rows on the
 * list container and keeps them in fields. Each onUavUpdate then reads the position from
 * getFlightMode() and writes the height mode, three formatted heights and a terrain sensitivity
 * label into the rows that exist. A lazily created map caches views by id and is emptied when the
 * view is destroyed.
 */
package app.uav.detail.fragment;

import android.os.Bundle;
import android.view.View;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.uav.maskview.InfoBottomSheetItemView;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.units.AltitudeFormatter;

import java.util.HashMap;

public final class HeightInfoFragment extends BaseListFragment {
    public InfoBottomSheetItemView altitudeLabel;
    /**
     * Maps view ids to found views; created on first lookup and cleared in onDestroyView.
     */
    public HashMap viewCache;
    public InfoBottomSheetItemView modeLabel;
    public InfoBottomSheetItemView rtkLabel;
    public InfoBottomSheetItemView terrainLabel;
    public InfoBottomSheetItemView terrainLevelLabel;

    @Override
    public void onUavUpdate(Uav uav) {
        UavPosition position = uav.getFlightMode();
        // Each row is null-checked because an update can arrive before onViewCreated has built the
        // rows, and that row is then simply skipped.
        InfoBottomSheetItemView infoBottomSheetItemView = this.modeLabel;
        if (infoBottomSheetItemView != null) {
            String mode;
            try {
                // sonarEnabled selects the terrain height-mode text; otherwise the RTK text is
                // shown, and a failed lookup shows "[String Error]".
                mode = ResUtils.resources.getString(position.sonarEnabled ? StringResources.p_uav_height_mode_terrain : StringResources.p_uav_height_mode_rtk);
            } catch (Exception e) {
                e.printStackTrace();
                mode = "[String Error]";
            }
            infoBottomSheetItemView.setValue(mode);
        }
        // The terrain row shows absoluteHeight, the RTK row height and the altitude row altitude,
        // each through AltitudeFormatter.
        InfoBottomSheetItemView infoBottomSheetItemView2 = this.terrainLabel;
        if (infoBottomSheetItemView2 != null) {
            String format = AltitudeFormatter.format(position.absoluteHeight);
            infoBottomSheetItemView2.setValue(format);
        }
        InfoBottomSheetItemView infoBottomSheetItemView3 = this.rtkLabel;
        if (infoBottomSheetItemView3 != null) {
            String format2 = AltitudeFormatter.format(position.height);
            infoBottomSheetItemView3.setValue(format2);
        }
        InfoBottomSheetItemView infoBottomSheetItemView4 = this.altitudeLabel;
        if (infoBottomSheetItemView4 != null) {
            String format3 = AltitudeFormatter.format(position.altitude);
            infoBottomSheetItemView4.setValue(format3);
        }
        InfoBottomSheetItemView infoBottomSheetItemView5 = this.terrainLevelLabel;
        if (infoBottomSheetItemView5 != null) {
            int sensitivity = position.tfMode;
            String str = "N/A";
            // The highest set sensitivity flag decides the label
            try {
                // Checked from bit 128 down, so tfMode 24 (bits 16 and 8) gives the hi label and
                // 132 (bits 128 and 4) the high-crop label. A value with none of bits 128, 16, 8
                // or 4, such as 0 or 2, keeps "N/A".
                if ((sensitivity & 128) == 128) {
                    str = ResUtils.resources.getString(StringResources.p_uav_terrain_sensitivity_high_crop);
                } else if ((sensitivity & 16) == 16) {
                    str = ResUtils.resources.getString(StringResources.p_uav_terrain_sensitivity_hi);
                } else if ((sensitivity & 8) == 8) {
                    str = ResUtils.resources.getString(StringResources.p_uav_terrain_sensitivity_mid);
                } else if ((sensitivity & 4) == 4) {
                    str = ResUtils.resources.getString(StringResources.p_uav_terrain_sensitivity_low);
                }
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
            infoBottomSheetItemView5.setValue(str);
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // On a cache miss it searches the root view and stores the result under the id. It returns
        // null while getView() has no view. A null result is stored too, but a null entry counts
        // as a miss, so the next call searches again.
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

    @Override
    public int getTitleResId() {
        return StringResources.p_uav_route_option_height;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Rows are created in this order: mode, terrain, RTK, altitude, terrain level. Each is
        // kept in a field so onUavUpdate can fill it.
        InfoBottomSheetItemView infoBottomSheetItemView = new InfoBottomSheetItemView(getListContainer());
        infoBottomSheetItemView.setName(StringResources.p_uav_height_info_height_mode);
        this.modeLabel = infoBottomSheetItemView;
        InfoBottomSheetItemView infoBottomSheetItemView2 = new InfoBottomSheetItemView(getListContainer());
        infoBottomSheetItemView2.setName(StringResources.p_uav_height_info_height_terrain);
        this.terrainLabel = infoBottomSheetItemView2;
        InfoBottomSheetItemView infoBottomSheetItemView3 = new InfoBottomSheetItemView(getListContainer());
        infoBottomSheetItemView3.setName(StringResources.p_uav_height_info_height_rtk);
        this.rtkLabel = infoBottomSheetItemView3;
        InfoBottomSheetItemView infoBottomSheetItemView4 = new InfoBottomSheetItemView(getListContainer());
        infoBottomSheetItemView4.setName(StringResources.p_uav_height_info_altitude);
        this.altitudeLabel = infoBottomSheetItemView4;
        InfoBottomSheetItemView infoBottomSheetItemView5 = new InfoBottomSheetItemView(getListContainer());
        infoBottomSheetItemView5.setName(StringResources.p_uav_height_info_terrain_level);
        this.terrainLevelLabel = infoBottomSheetItemView5;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so a recreated view is
        // searched afresh.
        clearCache();
    }
}
