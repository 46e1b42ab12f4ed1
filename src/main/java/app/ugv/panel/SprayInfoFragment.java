/*
 * Fills a rover panel with spreading status: two material-falling states shown as normal or
 * abnormal text, plus speed values with state icons for two transport and two separator units in a
 * diagram. updateContent sets the panel mask first and writes views only while the fragment is
 * added. Every view is found through findViewCached, whose id-to-view map lives as long as the
 * view hierarchy and is emptied in onDestroyView. The two icon helpers pick an error, running or
 * stop drawable from a status bit mask and a speed.
 */
package app.ugv.panel;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ResUtils;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.status.SpreadState;

import java.util.HashMap;

public final class SprayInfoFragment extends BaseUgvFragment {
    /**
     * Maps a view id to the view found for it; created on first lookup and emptied by
     * clearViewCache.
     */
    public HashMap viewCache11;

    /**
     * Returns the cached view for the id, or else looks it up in the fragment's root view and
     * caches it; returns null when the fragment has no view. A null lookup result is stored but
     * reads back as a miss, so that id is searched again on every call.
     */
    @Override
    public View findViewCached(int resId) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }
        View view = (View) this.viewCache11.get(Integer.valueOf(resId));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(resId);
        this.viewCache11.put(Integer.valueOf(resId), view);
        return view;
    }

    @Override
    public int getTitleResId() {
        return StringResources.r_ugv_info_spread_title;
    }

    @Override
    public int getContentLayoutRes() {
        return LayoutIds.r_ugv_fragment_info_spray;
    }

    @Override
    public void updateContent(RugvDevice rUgv) {
        String taskName;
        String pumpStatus;
        // str keeps this placeholder if the second string lookup throws, matching what the first
        // catch assigns.
        String str = "[String Error]";
        // The panel is masked unless the rover is flying and point 25 is valid; the mask is set
        // even when the fragment is not added.
        boolean isFlying = rUgv.isFlying() && rUgv.deviceStatus.hasValidPoint(25);
        layoutHelper.setMaskVisible(isFlying ^ true);
        if (isAdded()) {
            SpreadState status = rUgv.getSpreadStatus();
            TextView tv_pump_rate = (TextView) findViewCached(ViewIds.tv_pump_rate);
            // A falling status of 0 maps to the normal text, and any other value, such as 2 or -1,
            // to the abnormal text.
            int pump_rate_current = status.getMaterialFallingStatus0();
            try {
                if (pump_rate_current == 0) {
                    int i = StringResources.r_ugv_spread_normal;
                    Resources resources = ResUtils.resources;
                    pumpStatus = resources.getString(i);
                } else {
                    int i2 = StringResources.r_ugv_spread_abnormal;
                    Resources resources2 = ResUtils.resources;
                    pumpStatus = resources2.getString(i2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pumpStatus = "[String Error]";
            }
            pump_rate_current = status.getMaterialFallingStatus1();
            try {
                if (pump_rate_current == 0) {
                    int i3 = StringResources.r_ugv_spread_normal;
                    Resources resources3 = ResUtils.resources;
                    taskName = resources3.getString(i3);
                    str = taskName;
                } else {
                    int i4 = StringResources.r_ugv_spread_abnormal;
                    Resources resources4 = ResUtils.resources;
                    taskName = resources4.getString(i4);
                    str = taskName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shown as "first|second", for example normal|abnormal when only the second falling status is
            // nonzero.
            tv_pump_rate.setText(pumpStatus + "|" + str);
            // Transport speeds fill the m1_pump and m2_pump cells with atom icons, and separator
            // speeds fill the m1_atom and m2_atom cells with pump icons; each value is written as
            // its decimal text.
            View diagram = findViewCached(ViewIds.diagram);
            TextView tv_value = ((TextView) diagram.findViewById(ViewIds.m1_pump).findViewById(ViewIds.tv_value));
            tv_value.setText(String.valueOf(status.getTransportSpeed0()));
            diagram = findViewCached(ViewIds.diagram);
            int i5 = ViewIds.m1_pump;
            ((ImageView) diagram.findViewById(i5).findViewById(ViewIds.iv_id)).setImageResource(getSprayAtomIcon(status.getTransportSpeed0(), status.getTransportStatus0()));
            diagram = findViewCached(ViewIds.diagram);
            tv_value = ((TextView) diagram.findViewById(ViewIds.m2_pump).findViewById(ViewIds.tv_value));
            tv_value.setText(String.valueOf(status.getTransportSpeed1()));
            diagram = findViewCached(ViewIds.diagram);
            int i6 = ViewIds.m2_pump;
            ((ImageView) diagram.findViewById(i6).findViewById(ViewIds.iv_id)).setImageResource(getSprayAtomIcon(status.getTransportSpeed1(), status.getTransportStatus1()));
            diagram = findViewCached(ViewIds.diagram);
            tv_value = ((TextView) diagram.findViewById(ViewIds.m1_atom).findViewById(ViewIds.tv_value));
            tv_value.setText(String.valueOf(status.getSeparatorSpeed0()));
            diagram = findViewCached(ViewIds.diagram);
            i5 = ViewIds.m1_atom;
            ((ImageView) diagram.findViewById(i5).findViewById(ViewIds.iv_id)).setImageResource(getSprayPumpIcon(status.getSeparatorSpeed0(), status.getSeparatorStatus0()));
            diagram = findViewCached(ViewIds.diagram);
            tv_value = ((TextView) diagram.findViewById(ViewIds.m2_atom).findViewById(ViewIds.tv_value));
            tv_value.setText(String.valueOf(status.getSeparatorSpeed1()));
            diagram = findViewCached(ViewIds.diagram);
            i6 = ViewIds.m2_atom;
            ((ImageView) diagram.findViewById(i6).findViewById(ViewIds.iv_id)).setImageResource(getSprayPumpIcon(status.getSeparatorSpeed1(), status.getSeparatorStatus1()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout layoutRemain = (RelativeLayout) findViewCached(ViewIds.layout_remain);
        // 8 is View.GONE, so the remaining-amount layout is hidden and takes no space.
        layoutRemain.setVisibility(8);
        TextView textView = (TextView) findViewCached(ViewIds.tv_pump_title);
        textView.setText(getString(StringResources.r_ugv_spread_material_status_title));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache11;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops cached views from a dead hierarchy being
        // returned once a new view is created.
        clearViewCache();
    }

    // Any of the six fault bits selects the error icon.
    public final int getSprayAtomIcon(int value, int status) {
        int i;
        // Example: status 32 alone gives the error icon; status 64 sets none of the low six bits,
        // so value 3 shows running and a value of 0 or below shows stop.
        if ((status & 1) != 0 || (status & 2) != 0 || (status & 4) != 0 || (status & 8) != 0 || (status & 16) != 0) {
            i = 1;
        } else {
            i = (status & 32) != 0 ? 1 : 0;
        }
        if (i != 0) {
            return DrawableRes.r_ugv_ic_spray_atom_error;
        }
        return value > 0 ? DrawableRes.r_ugv_ic_spray_atom_running : DrawableRes.r_ugv_ic_spray_atom_stop;
    }

    // Any of the six fault bits selects the error icon.
    public final int getSprayPumpIcon(int value, int status) {
        int i;
        // Same bit test as getSprayAtomIcon; for example, status 5 has bits 1 and 4 set and gives
        // the pump error icon whatever the value.
        if ((status & 1) != 0 || (status & 2) != 0 || (status & 4) != 0 || (status & 8) != 0 || (status & 16) != 0) {
            i = 1;
        } else {
            i = (status & 32) != 0 ? 1 : 0;
        }
        if (i != 0) {
            return DrawableRes.r_ugv_ic_spray_pump_error;
        }
        return value > 0 ? DrawableRes.r_ugv_ic_spray_pump_running : DrawableRes.r_ugv_ic_spray_pump_stop;
    }
}
