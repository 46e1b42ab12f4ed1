/*
 * Bottom-sheet dialog that edits a CannonOption in place through three sliders: dosage, atom level
 * and fan level. Every slider change is written straight into the option and then forwarded to
 * valueListener, with no separate confirm step. cannonOption must be set before initBody runs,
 * because its getters seed the sliders. Views are reached through findCachedView. Its cache is
 * emptied in onDestroyView and onCleanup, so later lookups go back to the current root view.
 */
package app.ugv.cannon;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.common.ResUtils;
import app.ugv.dialog.list.IndexedConsumer;
import app.ui.fragment2.BaseBottomSheetFragment;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CannonOptionDialog extends BaseBottomSheetFragment {
    /**
     * Maps a view id to its view. It is created lazily by findCachedView and only cleared, never
     * set back to null, on teardown.
     */
    public HashMap viewCache;
    /**
     * The object being edited. The sliders change it directly, so the caller sees edits through
     * its own reference.
     */
    public CannonOption cannonOption;
    /**
     * Optional. Receives index 0 and the new raw value for changes on any of the three sliders.
     */
    public IndexedConsumer<Double> valueListener;

    @Override
    public int getLayoutId() {
        return LayoutIds.r_ugv_dialog_cannon_option_dosage;
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        ((Button) findCachedView(ViewIds.btn_close)).setOnClickListener((v) -> {
            dismiss();
        });
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle savedInstanceState) {

        // Copied into a local so the listeners keep writing to the option present when the body
        // was built, even if the field is reassigned later.
        final CannonOption option = cannonOption;

        int sb_dosage = ViewIds.sb_dosage;
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setTitle(ResUtils.getString(StringResources.r_ugv_device_usage));
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setStepEnable(false);
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setMax(4800.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setMin(0.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setStep(50.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setUnitText("ml/min");
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {

            @Override
            public void onValueChanged(double d) {
                option.setDosage(d);
                IndexedConsumer<Double> valueListener = CannonOptionDialog.this.valueListener;
                if(valueListener!=null) {
                    valueListener.accept(0,d);
                }
            }

            @Override
            public void onValueCommitted(double v) {

            }

            @Override
            public String formatValue(double v) {
                return String.valueOf((int) v);
            }
        });
        ((SeekBarAdvancedViewV2) findCachedView(sb_dosage)).setValue(option.getDosage());

        int sb_atom_level = ViewIds.sb_atom_level;
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setTitle(ResUtils.getString(StringResources.r_ugv_device_spray));
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setStepEnable(false);
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setMax(8);
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setMin(0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setStep(1.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setUnitText(ResUtils.getString(StringResources.r_ugv_device_level));
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {

            @Override
            public void onValueChanged(double d) {
                // One slider drives both sides: left and right atom levels get the same truncated
                // value, so 3.7 becomes 3.
                option.setLeftAtomLevel((int) d);
                option.setRightAtomLevel((int) d);
                IndexedConsumer<Double> valueListener = CannonOptionDialog.this.valueListener;
                if(valueListener!=null) {
                    valueListener.accept(0,d);
                }
            }

            @Override
            public void onValueCommitted(double v) {

            }

            @Override
            public String formatValue(double v) {
                return String.valueOf((int) v);
            }
        });
        ((SeekBarAdvancedViewV2) findCachedView(sb_atom_level)).setValue(option.getLeftAtomLevel());

        int sb_fan_percent = ViewIds.sb_fan_percent;
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setTitle(ResUtils.getString(StringResources.r_ugv_device_wind));
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setStepEnable(false);
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setMax(8.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setMin(0.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setStep(1.0);
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setListener(new SeekBarAdvancedViewV2.SeekBarListenerV2() {
            @Override
            public void onValueChanged(double d) {
                // Fan percent follows the same pattern: one truncated value is written to both
                // sides, and the slider is seeded from the left side only.
                option.setLeftFanPercent((int) d);
                option.setRightFanPercent((int) d);
                IndexedConsumer<Double> valueListener = CannonOptionDialog.this.valueListener;
                if(valueListener!=null){
                    valueListener.accept(0,d);
                }
            }

            @Override
            public void onValueCommitted(double v) {

            }

            @Override
            public String formatValue(double v) {
                // No unit text is set on this slider; the label is built here as the whole number
                // followed by the level string. If the resource cannot be read, the number is
                // followed by "[String Error]".
                StringBuilder sb = new StringBuilder();
                sb.append((int)v);
                int resId = StringResources.r_ugv_device_level;
                String string;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "[String Error]";
                }
                sb.append(string);
                return sb.toString();
            }
        });
        ((SeekBarAdvancedViewV2) findCachedView(sb_fan_percent)).setValue(option.getLeftFanPercent());

        ((Button) findCachedView(ViewIds.btn_close)).setOnClickListener((v) -> {
            dismiss();
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views that belong to the destroyed hierarchy, so they are not returned
        // once a new view is created.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Finds a view in the fragment's root view, caching each lookup by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry, whether never looked up or stored as not found, triggers a fresh
        // findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View v = getView();
            // Before the root view exists or after it is gone, this returns null without caching
            // anything. Callers that call methods on the result then throw NullPointerException.
            if (v == null) {
                return null;
            }
            view = v.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCleanup() {
        // Same clearing as onDestroyView, for the base fragment's cleanup path.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
