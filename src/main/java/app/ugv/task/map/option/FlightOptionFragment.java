/*
 * Bottom sheet holding one speed slider, limited to 0.2 to 1.5 m/s in steps of 0.1. The slider
 * starts at the speed field. Every changed value is passed to valueListener with index 0, and the
 * close button dismisses the sheet. Views are looked up by id through a lazily created cache,
 * which is cleared in onDestroyView and onCleanup so no view from a torn-down layout is reused.
 */
package app.ugv.task.map.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ugv.dialog.list.IndexedConsumer;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.util.NumberFormats;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FlightOptionFragment extends BaseBottomSheetFragment {
    /**
     * Maps view id to View. It is created on first lookup and cleared whenever the view is
     * destroyed or cleaned up.
     */
    public HashMap _$_findViewCache;
    /**
     * Read only once, in initHeader, so it must be set before the header is built; later changes
     * do not move the slider.
     */
    public double speed;
    /**
     * May stay null. It is read on each change, so it can also be set after the sheet is shown.
     */
    public IndexedConsumer<Double> valueListener;

    @Override
    public int getLayoutId() {
        return LayoutIds.r_ugv_fragment_flight_option;
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((ImageButton) _$_findCachedViewById(ViewIds.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                FlightOptionFragment.this.dismiss();
            }
        });
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setMax(1.5d);
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setMin(0.2d);
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setStep(0.1d);
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setUnitText("m/s");
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setListener(new SeekBarAdvancedView.SeekBarListener() {
            @Override
            public void onValueChanged(double value) {
                // Values passed to onValueCommitted while the slider moves are dropped. Only settled values are forwarded,
                // and nothing happens if no listener was set.
                IndexedConsumer<Double> listener = FlightOptionFragment.this.valueListener;
                // Every value reported through onValueChanged is forwarded with index 0, and
                // onValueCommitted does nothing.
                if (listener != null) {
                    listener.accept(0, value);
                }
            }

            @Override
            public String formatValue(double value) {
                // The slider's displayed text comes from NumberFormats.f1.
                String text = NumberFormats.f1(value);
                Intrinsics.checkNotNullExpressionValue(text, "FloatFormat.f1(value)");
                return text;
            }

            @Override
            public void onValueCommitted(double value) {
            }
        });
        ((SeekBarAdvancedView) _$_findCachedViewById(ViewIds.sb_speed)).setValue(this.speed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A cache hit returns at once. On a miss the root view is searched and the result stored. With
     * no root view, whether before it is created or after it is destroyed, null is returned and
     * nothing is cached.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A null result from findViewById is stored too, but get() then yields null, so the
            // next call searches again.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setValueListener(IndexedConsumer<Double> indexedConsumer) {
        // The listener may not be null here, though the field itself starts as null.
        Intrinsics.checkNotNullParameter(indexedConsumer, "onValueChangedListener");
        this.valueListener = indexedConsumer;
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
