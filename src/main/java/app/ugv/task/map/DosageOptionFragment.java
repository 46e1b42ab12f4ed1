/*
 * Bottom sheet that edits three spreading settings of a TaskOption with seek bars: dosage, atom
 * level and spray width, while hiding the fan percent bar and wind title that share its layout.
 * The caller must assign taskOption, and normally minDosage, maxDosage and callback, before the
 * view is built, since every lifecycle hook throws when taskOption is unset. The spread sub-option
 * is loaded from storage in onStart and again when the header is built. It is then edited in place
 * by the bar listeners and saved in onPause and on each atom level change. Every bar change is
 * also reported through callback at index 0.
 */
package app.ugv.task.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xa.kit.widget.item.DividerSaoItem;
import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

import agri.ugv.route.task.TaskOption;
import app.resources2.R;
import app.ugv.dialog.list.IndexedConsumer;
import app.ugv.task.model.SpreadOption2;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.util.NumberFormats;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DosageOptionFragment extends BaseBottomSheetFragment {
    /**
     * Lazily created map from view id to the view found under getView(); cleared in onDestroyView
     * so views of a destroyed hierarchy are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Optional listener told of every bar change; all three bars call it with index 0 and the new
     * raw bar value, and a null callback is simply skipped.
     */
    public IndexedConsumer<Double> callback;
    /**
     * Upper and lower bounds of the dosage bar, read when initHeader configures it, so they must
     * be set before the header is built.
     */
    public int maxDosage;
    public int minDosage;
    /**
     * Must be assigned before the fragment starts; its spread sub-option and sprayWidth are edited
     * in place, and its speed and sprayWidth feed the dosage text.
     */
    public TaskOption taskOption;

    @Override
    public int getLayoutId() {
        return R.layout.r_ugv_fragment_cannon_dosage_option;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with the given id, looking it up under the root view on first use and
     * caching it; returns null, caching nothing, when the fragment has no view yet.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The int id is boxed to an Integer here, matching the key used by put below.
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(i);
        // A null lookup result is stored too, but get then yields null again, so a missing id is
        // searched anew on every call.
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Accessor used by the bar listeners, which run after setup; it throws
     * UninitializedPropertyAccessException rather than returning null when taskOption was never
     * set.
     */
    public final TaskOption getTaskOption() {
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            return taskOption;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskOption");
        throw null;
    }

    /**
     * Wires the close button to onCleanup; the button must exist in the layout, since the lookup
     * result is dereferenced directly.
     */
    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((Button) _$_findCachedViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                DosageOptionFragment.this.onCleanup();
            }
        });
    }

    /**
     * Configures the three bars from the current taskOption; a bar missing from the layout makes
     * the checkNotNull calls or the direct calls on the lookup result fail.
     */
    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        SeekBarAdvancedViewV2 atomLevelBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level);
        Intrinsics.checkNotNullExpressionValue(atomLevelBar, "sb_atom_level");
        // 0 and 8 are View.VISIBLE and View.GONE: the atom level bar is shown, while the fan
        // percent bar and wind title of the shared layout are hidden.
        atomLevelBar.setVisibility(0);
        SeekBarAdvancedViewV2 fanPercentBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_fan_percent);
        Intrinsics.checkNotNullExpressionValue(fanPercentBar, "sb_fan_percent");
        fanPercentBar.setVisibility(8);
        DividerSaoItem dividerSaoItem = (DividerSaoItem) _$_findCachedViewById(R.id.wind_title);
        Intrinsics.checkNotNullExpressionValue(dividerSaoItem, "wind_title");
        dividerSaoItem.setVisibility(8);
        // The whole setup needs taskOption; when it is null the final else branch throws.
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            SpreadOption2 spreadOption2 = taskOption.spread;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Refreshes the spread settings from storage before their values are put into the bars
            // below; the captured spreadOption2 is the same object the listeners later write into.
            SpreadOption2.load(spreadOption2, context, null, 2, null);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage)).setMax((double) this.maxDosage);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage)).setMin((double) this.minDosage);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage)).setStep(100.0d);
            // The dosage bar runs from minDosage to maxDosage in steps of 100, and its unit reads
            // grams per symbol of the default area unit.
            SeekBarAdvancedViewV2 dosageBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage);
            StringBuilder sb = new StringBuilder();
            sb.append("g/");
            AreaUnit areaUnit = AreaUnits.getDefault();
            Intrinsics.checkNotNullExpressionValue(areaUnit, "AreaUnits.getDefault()");
            sb.append(areaUnit.symbol);
            dosageBar.setUnitText(sb.toString());
            SeekBarAdvancedViewV2 dosageTitleBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage);
            String title = getString(R.string.r_ugv_device_usage);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.r_ugv_device_usage)");
            dosageTitleBar.setTitle(title);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {

                // Text shown for the dosage, scaled by the task's speed and spray width
                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public String formatValue(double d) {
                    // Turns the raw bar value into the shown figure d × 666 / (speed × sprayWidth
                    // × 60), rounded to a whole number; for d = 1000, speed = 1 and sprayWidth = 5
                    // this is 666000 / 300 = 2220. Width and speed are read on each call, so the
                    // text follows later spray width changes; a zero speed or width divides by
                    // zero in double arithmetic, giving infinity or NaN.
                    double sprayWidth = DosageOptionFragment.this.getTaskOption().sprayWidth;
                    double speed = DosageOptionFragment.this.getTaskOption().speed;
                    Double.isNaN(666);
                    Double.isNaN(666);
                    Double.isNaN(60);
                    Double.isNaN(60);
                    String formatWhole = NumberFormats.formatWhole((d * 666.0d) / ((speed * sprayWidth) * 60.0d));
                    Intrinsics.checkNotNullExpressionValue(formatWhole, "FloatFormat.f0(dosage)");
                    return formatWhole;
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueChanged(double d) {
                    // The raw dosage is truncated to an int and stored in transportSpeed of the
                    // spread option; it is not written to storage here but in onPause.
                    spreadOption2.transportSpeed = (int) d;
                    IndexedConsumer<Double> indexedConsumer = DosageOptionFragment.this.callback;
                    if (indexedConsumer != null) {
                        indexedConsumer.accept(0, d);
                    }
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueCommitted(double d) {
                }
            });
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_dosage)).setValue(spreadOption2.transportSpeed);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setMax(1500.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setMin(500.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setStep(50.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setUnitText("RMP");
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setTitle("RMP");
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {

                // Committed values need no handling, since each change is already applied in
                // onValueChanged.
                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueCommitted(double d) {
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public String formatValue(double d) {
                    // Shows the atom level as an integer; the bar spans 500 to 1500 in steps of
                    // 50, so its values are whole.
                    return String.valueOf((int) d);
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueChanged(double d) {
                    // The atom level is truncated into separatorSpeed and, unlike the other bars,
                    // written to storage on every change before being reported to callback.
                    SpreadOption2 option = spreadOption2;
                    option.separatorSpeed = (int) d;
                    Context ctx = DosageOptionFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                    SpreadOption2.save(option, ctx, null, 2, null);
                    IndexedConsumer<Double> indexedConsumer = DosageOptionFragment.this.callback;
                    if (indexedConsumer != null) {
                        indexedConsumer.accept(0, d);
                    }
                }
            });
            // The atom level bar starts at the separatorSpeed just loaded from storage.
            SeekBarAdvancedViewV2 atomLevelValueBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_atom_level);
            atomLevelValueBar.setValue(spreadOption2.separatorSpeed);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width)).setMax(8.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width)).setMin(3.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width)).setStep(0.1d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width)).setUnitText("m");
            // The spray width bar spans 3 to 8 m in steps of 0.1 and is shown with one decimal by
            // formatValue below.
            SeekBarAdvancedViewV2 sprayWidthBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width);
            String sprayWidthTitle = getString(R.string.r_ugv_task_option_spray_width);
            Intrinsics.checkNotNullExpressionValue(sprayWidthTitle, "getString(R.string.r_ugv_task_option_spray_width)");
            sprayWidthBar.setTitle(sprayWidthTitle);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueCommitted(double d) {
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public String formatValue(double d) {
                    String formatOneDecimal = NumberFormats.formatOneDecimal(d);
                    Intrinsics.checkNotNullExpressionValue(formatOneDecimal, "FloatFormat.f1(value)");
                    return formatOneDecimal;
                }

                @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
                public void onValueChanged(double d) {
                    // A new width goes into taskOption.sprayWidth, not the spread option, and the
                    // dosage value is set again so the dosage bar can redo its text, whose formula
                    // reads the width.
                    DosageOptionFragment.this.getTaskOption().sprayWidth = d;
                    ((SeekBarAdvancedViewV2) DosageOptionFragment.this._$_findCachedViewById(R.id.sb_dosage)).setValue(spreadOption2.transportSpeed);
                    // The callback gets the width here, still at index 0, so a receiver cannot
                    // tell from the index alone which bar changed.
                    IndexedConsumer<Double> indexedConsumer = DosageOptionFragment.this.callback;
                    if (indexedConsumer != null) {
                        indexedConsumer.accept(0, d);
                    }
                }
            });
            // Starts the width bar at the task's current sprayWidth; a null taskOption here also
            // throws.
            SeekBarAdvancedViewV2 sprayWidthValueBar = (SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_spray_width);
            TaskOption currentTaskOption = this.taskOption;
            if (currentTaskOption != null) {
                sprayWidthValueBar.setValue(currentTaskOption.sprayWidth);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskOption");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskOption");
            throw null;
        }
    }

    /**
     * Drops cached views together with the view hierarchy, so a rebuilt view gets fresh lookups.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Persists the spread settings, including the dosage held in transportSpeed, before the base
     * pause logic; throws when taskOption is unset.
     */
    @Override
    public void onPause() {
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            SpreadOption2 spreadOption2 = taskOption.spread;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SpreadOption2.save(spreadOption2, context, null, 2, null);
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskOption");
        throw null;
    }

    /**
     * Reloads the spread settings from storage each time the sheet starts, after the base start
     * logic.
     */
    @Override
    public void onStart() {
        super.onStart();
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            SpreadOption2 spreadOption2 = taskOption.spread;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SpreadOption2.load(spreadOption2, context, null, 2, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskOption");
        throw null;
    }
}
