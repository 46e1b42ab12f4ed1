/*
 * Shows the spray state of an RugvDevice in the layout from getContentLayoutRes: remaining
 * container capacity, both pump rates, and a diagram with a speed value and a status icon for each
 * of two pumps and two atomizers. updateContent covers the panel with a mask unless the device
 * reports flying and a valid point for 10. It writes values only while the fragment is added.
 * getPumpIcon and getAtomIcon choose the icons, and error flag bits win over speed there. Views
 * are reached through findViewCached, whose per-id map is emptied in onDestroyView.
 */
package app.ugv.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.status.CannonState;

import java.util.HashMap;

public final class UgvSprayInfoFragment extends BaseUgvFragment {

    /**
     * Per-id cache of views from getView(); findViewCached fills it and clearViewCache empties it.
     */
    public HashMap viewCache10;

    /**
     * Returns null without caching while the fragment has no view. Otherwise it finds the id once
     * and reuses the result, searching again on later calls if that result was null.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }

        View viewObj = (View) this.viewCache10.get(id);
        if (viewObj == null) {
            View viewObj2 = getView();
            if (viewObj2 == null) {
                return (View) null;
            }

            viewObj = viewObj2.findViewById(id);
            this.viewCache10.put(id, viewObj);
        }

        return viewObj;
    }

    @Override
    public int getTitleResId() {
        return StringResources.r_ugv_info_spray_title;
    }

    @Override
    public int getContentLayoutRes() {
        return LayoutIds.r_ugv_fragment_info_spray;
    }

    @Override
    public void updateContent(RugvDevice rUgv) {
        boolean active;
        // Both checks must pass for the panel to count as active; otherwise the mask covers it.
        if (rUgv.isFlying() && rUgv.deviceStatus.hasValidPoint(10)) {
            active = true;
        } else {
            active = false;
        }

        layoutHelper.setMaskVisible(!active);
        // Values are written only while the fragment is added; the mask update above runs either
        // way.
        if (isAdded()) {
            CannonState spray = rUgv.getCannonStatus();
            TextView tvCapacity = (TextView) this.findViewCached(ViewIds.tv_capacity);
            long capacity = spray.getContainerResidual();
            long millilitresPerLitre = 1000L;
            StringBuilder builder = new StringBuilder();
            // Above one litre the capacity is shown in litres, else in millilitres
            if (capacity > millilitresPerLitre) {
                // Integer division truncates, so 2500 shows 2L. Exactly 1000 is not above the
                // limit and shows 1000ml.
                builder.append(spray.getContainerResidual() / millilitresPerLitre)
                        .append('L');
            } else {
                builder.append(spray.getContainerResidual())
                        .append("ml");
            }

            tvCapacity.setText(builder.toString());
            TextView tvPumpRate = (TextView) this.findViewCached(ViewIds.tv_pump_rate);
            // Shows the two pump rates as pump0's rate, then " | ", then pump1's rate.
            tvPumpRate.setText(new StringBuilder().append(spray.pump0.getPumpRate()).append(" | ").append(spray.pump1.getPumpRate()).toString());

            CannonState sprayInfo = rUgv.getCannonStatus();
            // The diagram holds m1 and m2 blocks for the pumps and atomizers, each with a tv_value
            // text and an iv_id icon. pump0 feeds the m1 blocks and pump1 feeds the m2 blocks.
            View diagram = this.findViewCached(ViewIds.diagram);
            View pump1 = diagram.findViewById(ViewIds.m1_pump);
            TextView pump1Value = (TextView) pump1.findViewById(ViewIds.tv_value);
            pump1Value.setText(String.valueOf(sprayInfo.pump0.getPumpSpeed()));
            View diagram2 = this.findViewCached(ViewIds.diagram);
            View pump1a = diagram2.findViewById(ViewIds.m1_pump);
            ((ImageView) pump1a.findViewById(ViewIds.iv_id))
                    .setImageResource(this.getPumpIcon(spray.pump0.getPumpSpeed(), spray.pump0.getPumpStatus()));
            View diagram3 = this.findViewCached(ViewIds.diagram);
            View pump2 = diagram3.findViewById(ViewIds.m2_pump);
            TextView pump2Value = (TextView) pump2.findViewById(ViewIds.tv_value);
            pump2Value.setText(String.valueOf(sprayInfo.pump1.getPumpSpeed()));
            View diagram4 = this.findViewCached(ViewIds.diagram);
            View pump2a = diagram4.findViewById(ViewIds.m2_pump);
            ((ImageView) pump2a.findViewById(ViewIds.iv_id))
                    .setImageResource(this.getPumpIcon(spray.pump1.getPumpSpeed(), spray.pump1.getPumpStatus()));
            View diagram5 = this.findViewCached(ViewIds.diagram);
            View atom1 = diagram5.findViewById(ViewIds.m1_atom);
            TextView atom1Value = (TextView) atom1.findViewById(ViewIds.tv_value);
            atom1Value.setText(String.valueOf(spray.pump0.getAtomizerSpeed()));
            View diagram6 = this.findViewCached(ViewIds.diagram);
            View atom1a = diagram6.findViewById(ViewIds.m1_atom);
            ((ImageView) atom1a.findViewById(ViewIds.iv_id))
                    .setImageResource(this.getAtomIcon(spray.pump0.getAtomizerSpeed(), spray.pump0.getAtomizerStatus()));
            View diagram7 = this.findViewCached(ViewIds.diagram);
            View atom2 = diagram7.findViewById(ViewIds.m2_atom);
            TextView atom2Value = (TextView) atom2.findViewById(ViewIds.tv_value);
            atom2Value.setText(String.valueOf(spray.pump1.getAtomizerSpeed()));
            View diagram8 = this.findViewCached(ViewIds.diagram);
            View atom2a = diagram8.findViewById(ViewIds.m2_atom);
            ((ImageView) atom2a.findViewById(ViewIds.iv_id))
                    .setImageResource(this.getAtomIcon(spray.pump1.getAtomizerSpeed(), spray.pump1.getAtomizerStatus()));
        }
    }

    // Any of the four low flag bits marks an error
    public final int getAtomIcon(int atomValue, int errorFlags) {
        // For example, errorFlags 4 gives the error icon even at speed 0. With flags 0, a speed
        // above 0 gives running, and 0 or less gives stop.
        boolean hasError = ((errorFlags & 1) == 1) || ((errorFlags & 2) == 2) || ((errorFlags & 4) == 4) || ((errorFlags & 8) == 8);
        return hasError ? DrawableRes.r_ugv_ic_spray_atom_error : (atomValue > 0 ? DrawableRes.r_ugv_ic_spray_atom_running : DrawableRes.r_ugv_ic_spray_atom_stop);
    }

    // Either of the two low flag bits marks an error
    public final int getPumpIcon(int pumpValue, int errorFlags) {
        // Only bits 1 and 2 count here, so flags 4 or 8, which mark an atomizer error, still give
        // a running or stop pump icon; speed 5 with flags 4 gives running.
        boolean hasError = ((errorFlags & 1) == 1) || ((errorFlags & 2) == 2);
        return hasError ? DrawableRes.r_ugv_ic_spray_pump_error : (pumpValue > 0 ? DrawableRes.r_ugv_ic_spray_pump_running : DrawableRes.r_ugv_ic_spray_pump_stop);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache10 != null) {
            this.viewCache10.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
