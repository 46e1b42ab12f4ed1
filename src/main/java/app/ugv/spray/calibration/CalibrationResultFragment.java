/*
 * Displays a calibration outcome: a close button, an icon from iconRes, and optional message and
 * summary lines, and runs a caller-supplied callback when closed. Callers set message, summary and
 * iconRes before the view is created, because onViewCreated reads them once to fill the layout and
 * later changes are not redrawn. The close callback, by contrast, is read only at click time.
 * Views are fetched through an id cache that is emptied when the view is destroyed.
 */
package app.ugv.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CalibrationResultFragment extends Fragment {
	public Function0<Unit> closeCallback;
	public String message;
	public String summary;
	public int iconRes;
	/**
	 * Id-to-view cache, created lazily on the first lookup and cleared in onDestroyView.
	 */
	public HashMap _$_findViewCache;

	// Looks up views by id and caches them while the view exists
	public View _$_findCachedViewById(int i) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap<>();
		}
		View cacheView = (View) this._$_findViewCache.get(i);
		// With no root view (before inflation or after destroy) the lookup returns null and caches
		// nothing. A null from findViewById is stored but misses again next time, so it is
		// re-queried.
		if (cacheView == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			cacheView = root.findViewById(i);
			this._$_findViewCache.put(i, cacheView);
		}
		return cacheView;
	}

	public final void setMessage(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		this.message = message;
	}

	public final void setCloseListener(Function0<Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.closeCallback = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(LayoutIds.r_ugv_fragment_spray_calibration_result, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing drops the old views, so a recreated layout is queried afresh instead of
		// returning views from the destroyed one.
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		((Button) _$_findCachedViewById(ViewIds.btn_action)).setText(StringResources.r_ugv_common_btn_close);
		((ImageView) _$_findCachedViewById(ViewIds.tv_id)).setImageResource(this.iconRes);
		// Visibility 0 is VISIBLE and 4 is INVISIBLE, so a missing message still keeps its space
		// in the layout.
		if (this.message != null) {
			TextView tv_message = (TextView) _$_findCachedViewById(ViewIds.tv_message);
			Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
			tv_message.setText(this.message);
			TextView tv_message2 = (TextView) _$_findCachedViewById(ViewIds.tv_message);
			Intrinsics.checkNotNullExpressionValue(tv_message2, "tv_message");
			tv_message2.setVisibility(0);
		} else {
			TextView tv_message = (TextView) _$_findCachedViewById(ViewIds.tv_message);
			Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
			tv_message.setVisibility(4);
		}
		// Summary follows the same rule: shown when set, otherwise hidden but still taking up
		// space.
		if (this.summary != null) {
			TextView tv_summary = (TextView) _$_findCachedViewById(ViewIds.tv_summary);
			Intrinsics.checkNotNullExpressionValue(tv_summary, "tv_summary");
			tv_summary.setText(this.summary);
			TextView tv_summary2 = (TextView) _$_findCachedViewById(ViewIds.tv_summary);
			Intrinsics.checkNotNullExpressionValue(tv_summary2, "tv_summary");
			tv_summary2.setVisibility(0);
		} else {
			TextView tv_summary = (TextView) _$_findCachedViewById(ViewIds.tv_summary);
			Intrinsics.checkNotNullExpressionValue(tv_summary, "tv_summary");
			tv_summary.setVisibility(4);
		}
		((Button) _$_findCachedViewById(ViewIds.btn_action)).setOnClickListener(new ResultCloseListener(this));
	}
}
