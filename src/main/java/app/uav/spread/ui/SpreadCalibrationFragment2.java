/*
 * Hosts the version-2 spread calibration screen. The view is inflated from a layout; only one of
 * three sub-layouts (part, end, error) is visible at a time. Each control gets its own click
 * listener, and views are looked up through a per-id cache that is cleared when the view is
 * destroyed. The operation field must be assigned by whoever creates the fragment, because
 * onDestroy calls stop on it and throws if it is unset.
 */
package app.uav.spread.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.common.ResUtils;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import app.util.ByteConverter;

import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.SpreadCalibrationClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public final class SpreadCalibrationFragment2 extends Fragment {

    /**
     * Value 0 is also the state that getStateMessage maps to p_uav_0228_30.
     */
    public static final int STATE_INIT = 0;
    /**
     * Maps view ids to found views; it is created on the first lookup and cleared in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Set from outside after construction; onDestroy requires it to be non-null.
     */
    public SpreadCommandOperation operation;
    public SpreadCalibrationV2.GranuleConfig granuleConfig;
    public boolean started;
    public Function0<Unit> callback;

    // Text for a calibration state; states other than 0 and 1 are shown as a hex value.
    public static final String getStateMessage(SpreadCalibrationFragment2 spreadCalibrationFragment, int i) {
        String str;
        int i2;
        // The fragment argument is only checked for null and not otherwise used; a null argument
        // throws NullPointerException.
        Objects.requireNonNull(spreadCalibrationFragment);
        if (i == 0) {
            i2 = StringResources.p_uav_0228_30;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    str = resources.getString(i2);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                    return str;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return "[String Error]";
            }
        } else if (i != 1) {
            // For example, state 5 is turned into a hex string by ByteConverter.intToHex and
            // inserted into p_uav_common_unknown_0x.
            int i3 = StringResources.p_uav_common_unknown_0x;
            Object[] objArr = new Object[1];
            String str2 = ByteConverter.intToHex(i);
            Intrinsics.checkNotNullExpressionValue(str2, "HexString.valueOf(state)");
            objArr[0] = str2;
            Intrinsics.checkNotNullParameter(objArr, "formatArgs");
            try {
                Resources resources2 = ResUtils.resources;
                if (resources2 != null) {
                    str = resources2.getString(i3, Arrays.copyOf(objArr, 1));
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId, *formatArgs)");
                    return str;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e3) {
                e3.printStackTrace();
                return "[String Error]";
            }
        } else {
            i2 = StringResources.p_uav_0228_31;
            try {
                Resources resources3 = ResUtils.resources;
                if (resources3 != null) {
                    str = resources3.getString(i2);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                    return str;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e4) {
                e4.printStackTrace();
                return "[String Error]";
            }
        }
    }

    /**
     * Visibility values 0 and 8 are View.VISIBLE and View.GONE. State 1 shows layout_part, 2 shows
     * layout_end, 3 shows layout_error, and any other value hides all three.
     */
    public final void showLayoutForState(int i) {
        boolean z = false;
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ResourceIds.layout_part);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "layout_part");
        constraintLayout.setVisibility(i == 1 ? 0 : 8);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(ResourceIds.layout_end);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layout_end");
        constraintLayout2.setVisibility(i == 2 ? 0 : 8);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) findCachedView(ResourceIds.layout_error);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "layout_error");
        if (i == 3) {
            z = true;
        }
        constraintLayout3.setVisibility(z ? 0 : 8);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spread_calibration_v2, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SpreadCommandOperation operation = this.operation;
        if (operation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operation");
            throw null;
        }
        // Stopping here ends the running operation when the fragment is destroyed, not when only
        // its view is torn down.
        operation.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Clearing the cache stops findCachedView from returning views of a destroyed
            // hierarchy after the view is recreated.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The screen always opens with the part layout visible.
        showLayoutForState(1);
        ((Button) findCachedView(ResourceIds.btn_start)).setOnClickListener(new SpreadCalibrationClickListener(0, this));
        ((TextView) findCachedView(ResourceIds.tv_open_detail)).setOnClickListener(new SpreadCalibrationClickListener(1, this));
        ((Button) findCachedView(ResourceIds.btn_save)).setOnClickListener(new SpreadCalibrationClickListener(2, this));
        ((Button) findCachedView(ResourceIds.btn_cancel)).setOnClickListener(new SpreadCalibrationClickListener(3, this));
        ((Button) findCachedView(ResourceIds.btn_ok)).setOnClickListener(new SpreadCalibrationClickListener(4, this));
    }

    /**
     * Lazily caches findViewById results per id. This returns null while getView() is null. A missing view
     * is stored as null and looked up again on the next call.
     */
    public View findCachedView(int i) {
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
        return (View) view;
    }
}
