/*
 * Makes six status areas of the given container clickable: GNSS, speed, height, battery, container
 * and spread each get a UavInfoSheetClickListener with an index from 0 to 5. Every listener also
 * gets this panel and the host fragment's child FragmentManager. Colors are read once at
 * construction and three are kept in fields. isInfoDialogShown checks that child manager for a
 * fragment stored under infoDialogTag.
 */
package app.uav.route.detail;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.geo.coordinates.ResourceUtils;
import app.uav.model.Uav;
import app.uav.resource.ColorRes;
import app.uav.resource.ResourceIds;

import androidx.fragment.app.FragmentManager;

import unnamed.UavInfoSheetClickListener;

public final class StatusPanel {
    public final ViewGroup container;

    public final Fragment fragment;
    public final int textEnabledColor;
    public final int textDisabledColor;
    public final int redColor;

    public final String infoDialogTag;

    public Uav uav;

    /**
     * 信息面板
     */
    public StatusPanel(ViewGroup view,
                       Fragment fragment,
                       Uav uav) {
        container = view;
        this.fragment = fragment;
        this.uav = uav;

        // Colors are resolved once here, so these fields keep the values read at construction.
        this.textEnabledColor = ResourceUtils.getColor(ColorRes.p_uav_text_enabled);
        this.textDisabledColor = ResourceUtils.getColor(ColorRes.p_uav_text_disable);
        ResourceUtils.getColor(ColorRes.p_uav_orange);

        this.redColor = ResourceUtils.getColor(ColorRes.base_color_red_dark);

        ResourceUtils.getColor(ColorRes.p_uav_blue);
        ResourceUtils.getColor(ColorRes.p_uav_primary);
        ResourceUtils.getColor(ColorRes.p_uav_black);

        // The tag is the key isInfoDialogShown uses with findFragmentByTag.
        this.infoDialogTag = "info_dialog";

        // The fragment must already be attached to its host, or getChildFragmentManager throws
        // IllegalStateException. All six listeners share this one manager.
        FragmentManager fm = fragment.getChildFragmentManager();
        ((LinearLayout) view.findViewById(ResourceIds.layout_gnss)).setOnClickListener(new UavInfoSheetClickListener(0, this, fm));
        ((ConstraintLayout) view.findViewById(ResourceIds.layout_speed)).setOnClickListener(new UavInfoSheetClickListener( 1, this, fm));
        ((ConstraintLayout) view.findViewById(ResourceIds.layout_height)).setOnClickListener(new UavInfoSheetClickListener( 2, this, fm));
        ((ConstraintLayout) view.findViewById(ResourceIds.layout_battery)).setOnClickListener(new UavInfoSheetClickListener( 3, this, fm));
        ((ConstraintLayout)view.findViewById(ResourceIds.layout_container)).setOnClickListener(new UavInfoSheetClickListener( 4, this, fm));
        ((ConstraintLayout)view.findViewById(ResourceIds.layout_spread)).setOnClickListener(new UavInfoSheetClickListener( 5, this, fm));
    }

    /**
     * Returns true only when findFragmentByTag returns a non-null result for infoDialogTag. This asks getChildFragmentManager() afresh
     * instead of reusing the manager captured in the constructor.
     */
    public static final boolean isInfoDialogShown(StatusPanel panel) {
        return panel.fragment.getChildFragmentManager().findFragmentByTag(panel.infoDialogTag) != null;
    }
}
