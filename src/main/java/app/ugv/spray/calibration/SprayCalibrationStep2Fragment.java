/*
 * Second calibration step screen: it shows the context's target RPM on a clickable item whose
 * action is an RpmSelectorClick. It wires two checkboxes to CheckBoxExclusiveListener with indexes
 * 0 and 1, and attaches a StepNextListener to a Next button that starts disabled.
 * mCalibrationContext must be assigned before the view is created, or onViewCreated throws. Views
 * come from an id cache that both onDestroyView and onCleanup empty.
 */
package app.ugv.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.fragment2.BaseFragment2;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.RpmSelectorClick;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.CheckBoxExclusiveListener;

public final class SprayCalibrationStep2Fragment extends BaseFragment2 {
	public CalibrationContext mCalibrationContext;
	/**
	 * Id-to-view cache; lazily created and cleared when the view goes away or cleanup runs.
	 */
	public HashMap _$_findViewCache;

	// Looks up views by id and caches them while the view exists
	public View _$_findCachedViewById(int i) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap<>();
		}
		View cacheView = (View) this._$_findViewCache.get(i);
		if (cacheView == null) {
			View root = getView();
			// No root view means nothing is cached, so later lookups retry once the view exists.
			if (root == null) {
				return null;
			}
			cacheView = root.findViewById(i);
			this._$_findViewCache.put(i, cacheView);
		}
		return cacheView;
	}

	/**
	 * Returns the assigned context; an unset one throws UninitializedPropertyAccessException
	 * rather than returning null.
	 */
	public final CalibrationContext getCalibrationContext() {
		CalibrationContext calibrationContext = this.mCalibrationContext;
		if (calibrationContext != null) {
			return calibrationContext;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mCalibrationContext");
		throw null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(LayoutIds.r_ugv_fragment_spray_calibration_step2, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		CalibrationContext context = this.mCalibrationContext;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mCalibrationContext");
			throw null;
		}
		((TextSaoItem) _$_findCachedViewById(ViewIds.item_rpm)).setActionClickable(true);
		((TextSaoItem) _$_findCachedViewById(ViewIds.item_rpm)).setText(String.valueOf(context.targetRpm) + "RPM");
		((TextSaoItem) _$_findCachedViewById(ViewIds.item_rpm)).setOnClickAction(new RpmSelectorClick(this, context));
		Button btn_next = (Button) _$_findCachedViewById(ViewIds.btn_next);
		Intrinsics.checkNotNullExpressionValue(btn_next, "btn_next");
		// Next starts disabled on every view creation; nothing in this method enables it.
		btn_next.setEnabled(false);
		((Button) _$_findCachedViewById(ViewIds.btn_next)).setOnClickListener(new StepNextListener(this));
		((CheckBox) _$_findCachedViewById(ViewIds.cb_m1)).setOnCheckedChangeListener(new CheckBoxExclusiveListener(0, this));
		((CheckBox) _$_findCachedViewById(ViewIds.cb_m2)).setOnCheckedChangeListener(new CheckBoxExclusiveListener(1, this));
	}

	/**
	 * Empties the view cache too, so any later lookup re-queries the current root view.
	 */
	@Override
    public void onCleanup() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
