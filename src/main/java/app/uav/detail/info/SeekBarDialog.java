/*
 * A non-cancelable dialog that shows a SeekBarAdvancedView inside the base dialog's content frame.
 * The caller sets minValue, maxValue, step, value and an optional valueFormatter before the view
 * is created. onViewCreated copies these into the seekbar. The seekbar listener then writes each
 * rounded position back into value and builds labels through the formatter. The yes and no buttons
 * hand this dialog to ButtonClickListener: yes reports value, no dismisses.
 */
package app.uav.detail.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.base.BaseDialog;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarDialog extends BaseDialog {
    /**
     * Lazily created map from view id to view. It is cleared in onDestroyView so views from a
     * destroyed hierarchy are not returned after the view is rebuilt.
     */
    public HashMap _$_findViewCache;
    /**
     * The defaults give a range of 0 to 100 with step 1 and a start value of 0. They are read only
     * in onViewCreated, so changes made after that do not reach the seekbar.
     */
    public int maxValue = 100;
    public int minValue;
    public int step = 1;
    public int value;
    /**
     * Optional. When null, labels fall back to the rounded integer, and the yes button reports
     * nothing.
     */
    public ValueFormatter valueFormatter;

    public interface ValueFormatter {
        String formatValue(double d);

        void onValueChanged(int i);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches view lookups by id. It returns null while getView() is null. A lookup that finds nothing
     * is cached as null, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflating with contentFrame as the root attaches the layout to that frame. The method
        // still returns the base view from super.
        this.contentView = layoutInflater.inflate(LayoutIds.p_uav_dialog_seekbar, this.contentFrame);
        // Back presses and outside touches do not close the dialog, so it closes through
        // dismiss(), as the no button does.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The seekbar is configured after super runs, using the current field values.
        super.onViewCreated(view, bundle);
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).setMin(this.minValue);
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).setMax(this.maxValue);
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).setStep(this.step);
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).setValue((double) this.value);
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).setListener(new SeekBarAdvancedView.ValueListener() {
            @Override
            public void onValueChanged(double d) {
                // Rounds half up by adding 0.5 and truncating. For example, 2.4 becomes 2 and 2.5
                // becomes 3. For negative positions the truncation goes toward zero, so -2.7
                // becomes -2.
                SeekBarDialog.this.value = (int) (d + 0.5);
            }

            @Override
            public String formatValue(double d) {
                ValueFormatter formatter = SeekBarDialog.this.valueFormatter;
                String s;
                if (formatter != null) {
                    s = formatter.formatValue(d);
                    // A formatter that returns null falls through to the default label.
                    if (s != null) {
                        return s;
                    }
                }
                // Uses the same rounding as onValueChanged, so the default label matches the value
                // that would be reported.
                s = String.valueOf((int) (d + 0.5));
                return s;
            }

            @Override
            public void onValueConfirmed(double d) {
            }
        });
        ((SeekBarAdvancedView) _$_findCachedViewById(ResourceIds.sb_seekbar)).refreshTopText();
        ((AppCompatButton) _$_findCachedViewById(ResourceIds.btn_yes)).setOnClickListener(new ButtonClickListener(0, this));
        ((AppCompatButton) _$_findCachedViewById(ResourceIds.btn_no)).setOnClickListener(new ButtonClickListener(1, this));
    }
}
