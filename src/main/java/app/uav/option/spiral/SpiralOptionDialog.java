/*
 * Edits a spiral route's spray settings through a dosage seek bar, an atomization-level seek bar,
 * an open-all switch and a move-spray switch. Each edit is written straight into option and then
 * reported through changeListener.onItem(0, null). uav and option must be assigned before
 * setupView runs: a missing uav throws and a null option fails checkNotNull. The dosage range
 * comes from getMaxDosage and the atomization range from updateAtomLevel, and both depend on the
 * pump rate and the open-all flag, so changing dosage or open-all rebuilds the atomization list.
 * Views are fetched through findViewCached, whose cache is emptied in onDestroyView.
 */
package app.uav.option.spiral;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ui.ItemCallback;
import app.spray.profile.SprayProfile;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.ui.fragment.BaseLayoutFragment;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SpiralOptionDialog extends BaseLayoutFragment {
    /**
     * Maps view id to the view found under getView(); created on the first lookup and emptied when
     * the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Told of every edit with onItem(0, null); when null, edits are stored without notice.
     */
    public ItemCallback<?> changeListener;

    /**
     * Decides the move-spray row's visibility, except in mode 1, which hides it anyway.
     */
    public boolean showMoveSpray;
    /**
     * Value 1 shows the dosage and atomization rows and hides open-all and move-spray; other
     * values keep the layout's own visibility for those rows.
     */
    public int mode;
    public SpiralRoute.Option option;
    public Uav uav;

    /**
     * Recomputes the atomization range for the current dosage. Dosage times 60, divided by 4 with
     * open-all on or by 2 with it off, goes to getMaxAtomLevel, and that result to updateAtomList.
     * A dosage of 3.0 gives 180/2 = 90, or 180/4 = 45 with open-all. Dosage is read from
     * dialog.option and the flag from the option argument; callers here pass the same object.
     */
    public static final void updateAtomLevel(SpiralOptionDialog dialog, SpiralRoute.Option option, SprayProfile sprayProfile) {
        RouteOption routeOption = dialog.option;
        Intrinsics.checkNotNull(routeOption);
        double d = 60;
        double d2 = routeOption.sprayDosage * d;
        double d3 = d2 / (option.sprayOpenAll ? 4 : 2);

        sprayProfile.updateAtomList(sprayProfile.getMaxAtomLevel(d3));
        SeekBarAdvancedView seekBarAdvancedView = (SeekBarAdvancedView) dialog.findViewCached(ResourceIds.sb_atom_level);
        // The bar indexes the rebuilt list, so its maximum is the count minus one, e.g. 5 entries
        // give positions 0 to 4.
        seekBarAdvancedView.setMax(((double) (sprayProfile.getAtomInfoCount() - 1)));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.p_uav_dialog_route_option_spiral_spray;
    }

    @Override
    public void setupView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageButton) findViewCached(ResourceIds.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        // Reading uav before it is assigned throws, as getMaxDosage does.
        Uav uav = this.uav;
        if (uav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uav");
            throw null;
        }
        // This one profile instance is shared by both seek-bar listeners and every updateAtomLevel
        // call.
        SprayProfile profile = uav.sprayData.getProfile();
        final SpiralRoute.Option option = this.option;
        Intrinsics.checkNotNull(option);

        SeekBarAdvancedView seekBarAdvancedView = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage);
        // Range is 2.0 up to getMaxDosage in steps of 0.1; the maximum depends on the open-all
        // flag, so the switch handler resets it.
        seekBarAdvancedView.setMax(getMaxDosage());
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage)).setMin(2.0);
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage)).setStep(0.1d);
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage)).setUnitText("mL/s");
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage)).setListener(new SeekBarAdvancedView.ValueListener() {
            @Override
            public String formatValue(double value) {
                NumberFormats companion = null;
                // formatOneDecimal is a static method, so the call through the null variable does
                // not dereference it; values show one decimal place.
                String t = companion.formatOneDecimal(value);
                Intrinsics.checkNotNullExpressionValue(t, "FloatFormat.f1(value)");
                return t;
            }

            @Override
            public void onValueConfirmed(double d) {
            }

            @Override
            public void onValueChanged(double newValue) {
                RouteOption routeOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(routeOption);
                routeOption.sprayDosage = newValue;
                updateAtomLevel(SpiralOptionDialog.this, option, profile);
                ItemCallback<?> d = changeListener;
                if (d != null) {
                    d.onItem(0, null);
                }
            }
        });
        SeekBarAdvancedView seekBarAdvancedView2 = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_dosage);
        RouteOption routeOption = this.option;
        Intrinsics.checkNotNull(routeOption);
        // The bar starts at the stored dosage.
        seekBarAdvancedView2.setValue(routeOption.sprayDosage);
        SeekBarAdvancedView seekBarAdvancedView3 = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level);
        // Until a recompute runs, the atomization bar follows whatever list the profile already
        // holds.
        seekBarAdvancedView3.setMax(((double) (profile.getAtomInfoCount() - 1)));
        SeekBarAdvancedView seekBarAdvancedView4 = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level);
        seekBarAdvancedView4.setMin(0.0);
        SeekBarAdvancedView seekBarAdvancedView5 = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level);
        seekBarAdvancedView5.setStep(1.0d);
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level)).setUnitText("um");
        ((SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level)).setListener(new SeekBarAdvancedView.ValueListener() {
            @Override
            public void onValueChanged(double newValue) {
                RouteOption routeOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(routeOption);
                // The bar value is a list index truncated to int; the stored value is that entry's
                // level, or 0 when getAtomInfo returns null.
                int i = (int) newValue;
                SprayProfile.AtomLevel atomInfo = profile.getAtomInfo(i);
                routeOption.sprayAtomLevel = atomInfo != null ? atomInfo.level : 0;
                ItemCallback<?> d = changeListener;
                if (d != null) {
                    d.onItem(0, null);
                }
            }

            @Override
            public String formatValue(double value) {
                // The label shows the entry's rate, not its index; with no entry String.valueOf
                // receives null and the label reads null.
                SprayProfile.AtomLevel atomInfo = profile.getAtomInfo((int) value);
                return String.valueOf(atomInfo != null ? Integer.valueOf(atomInfo.rate) : null);
            }

            @Override
            public void onValueConfirmed(double d) {
            }
        });
        SeekBarAdvancedView seekBarAdvancedView6 = (SeekBarAdvancedView) findViewCached(ResourceIds.sb_atom_level);
        RouteOption routeOption2 = this.option;
        Intrinsics.checkNotNull(routeOption2);
        // The stored level is turned back into a list index for the bar position.
        seekBarAdvancedView6.setValue((double) profile.indexOfAtomLevel(routeOption2.sprayAtomLevel));
        SwitchCompat switchCompat = (SwitchCompat) findViewCached(ResourceIds.sw_open_all);
        Intrinsics.checkNotNullExpressionValue(switchCompat, "sw_open_all");
        RouteOption routeOption3 = this.option;
        Intrinsics.checkNotNull(routeOption3);
        switchCompat.setChecked(routeOption3.sprayOpenAll);
        ((SwitchCompat) findViewCached(ResourceIds.sw_open_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RouteOption routeOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(routeOption);
                SwitchCompat switchCompat = (SwitchCompat) SpiralOptionDialog.this.findViewCached(ResourceIds.sw_open_all);
                Intrinsics.checkNotNullExpressionValue(switchCompat, "sw_open_all");
                // isChecked already reflects the toggle when the click listener runs.
                routeOption.sprayOpenAll = switchCompat.isChecked();


                SeekBarAdvancedView sb_dosage = (SeekBarAdvancedView) SpiralOptionDialog.this.findViewCached(ResourceIds.sb_dosage);
                // The maximum is reset first because it depends on the flag just stored, and it
                // must be in place before the bar value is set below.
                sb_dosage.setMax(SpiralOptionDialog.this.getMaxDosage());

                RouteOption sprayOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(sprayOption);

                RouteOption doseOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(doseOption);

                // Clamps dosage into 2.0 up to the new maximum: with the maximum rising from 20 to
                // 40, a dosage of 30 stays 30; going back from 40 to 20 turns 30 into 20. A
                // maximum below 2.0 yields 2.0.
                sprayOption.sprayDosage = Math.max(2.0, Math.min(doseOption.sprayDosage, SpiralOptionDialog.this.getMaxDosage()));

                // Runs after the clamp so the atomization list matches the dosage actually kept.
                updateAtomLevel(SpiralOptionDialog.this, option, profile);

                SeekBarAdvancedView sb_dosage2 = (SeekBarAdvancedView) SpiralOptionDialog.this.findViewCached(ResourceIds.sb_dosage);
                RouteOption routeOption2 = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(routeOption2);
                sb_dosage2.setValue(routeOption2.sprayDosage);

                ItemCallback<?> onItemChangedListener = changeListener;
                if (onItemChangedListener != null) {
                    onItemChangedListener.onItem(0, null);
                }
            }
        });
        FrameLayout frameLayout = (FrameLayout) findViewCached(ResourceIds.opt_move_spray);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "opt_move_spray");
        // The row shows only when showMoveSpray is set; mode 1 overrides this below.
        frameLayout.setVisibility(showMoveSpray ? View.VISIBLE : View.GONE);
        SwitchCompat switchCompat2 = (SwitchCompat) findViewCached(ResourceIds.sw_move_spray);
        Intrinsics.checkNotNullExpressionValue(switchCompat2, "sw_move_spray");
        SpiralRoute.Option spiralOption = this.option;
        Intrinsics.checkNotNull(spiralOption);
        switchCompat2.setChecked(spiralOption.passThrough);
        ((SwitchCompat) findViewCached(ResourceIds.sw_move_spray)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SpiralRoute.Option spiralOption = SpiralOptionDialog.this.option;
                Intrinsics.checkNotNull(spiralOption);
                SwitchCompat switchCompat = (SwitchCompat) findViewCached(ResourceIds.sw_move_spray);
                Intrinsics.checkNotNullExpressionValue(switchCompat, "sw_move_spray");
                // Stores the switch state as the option's passThrough flag.
                spiralOption.passThrough = switchCompat.isChecked();
                ItemCallback<?> d = changeListener;
                if (d != null) {
                    d.onItem(0, null);
                }
            }
        });
        // Runs after the showMoveSpray handling, so in mode 1 the move-spray row stays hidden
        // whatever that flag says.
        if (mode == 1) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ResourceIds.opt_dosage);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "opt_dosage");
            constraintLayout.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewCached(ResourceIds.opt_atomization);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "opt_atomization");
            constraintLayout2.setVisibility(View.VISIBLE);
            FrameLayout frameLayout2 = (FrameLayout) findViewCached(ResourceIds.opt_open_all);
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "opt_open_all");
            frameLayout2.setVisibility(View.GONE);
            FrameLayout frameLayout3 = (FrameLayout) findViewCached(ResourceIds.opt_move_spray);
            Intrinsics.checkNotNullExpressionValue(frameLayout3, "opt_move_spray");
            frameLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no lookup has created the cache yet.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache after super.onDestroyView so views found earlier are not reused.
        clearViewCache();
    }

    /**
     * Looks a view up by id once and reuses it afterwards. Returns null, caching nothing, while getView()
     * is null.
     */
    public android.view.View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        android.view.View view = (android.view.View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        android.view.View view2 = getView();
        if (view2 == null) {
            return null;
        }
        android.view.View findViewById = view2.findViewById(i);
        // A null from findViewById is stored, but get then returns null again, so a missing id is
        // searched on every call.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Pump max rate divided by 60, times 4 with open-all on or 2 with it off; a rate of 600 gives
     * 20, or 40 with open-all. This inverts the rate formula in updateAtomLevel, so at the maximum
     * dosage that method asks getMaxAtomLevel for the pump max rate itself. Throws when uav is
     * unset and fails checkNotNull when option is null.
     */
    public final double getMaxDosage() {
        Uav uav = this.uav;
        if (uav != null) {
            SprayProfile profile = uav.sprayData.getProfile();
            double d3 = (double) 60;
            Double.isNaN(d3);
            double sprayDosage = profile.getPumpMaxRate() / d3;
            RouteOption routeOption = this.option;
            Intrinsics.checkNotNull(routeOption);
            double d5 = routeOption.sprayOpenAll ? 4d : 2d;
            return sprayDosage * d5;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uav");
        throw null;
    }
}
