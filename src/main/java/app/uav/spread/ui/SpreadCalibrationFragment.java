/*
 * Roller calibration screen whose two buttons get a ButtonClickListener in onViewCreated: action 0
 * for start and 1 for skip. That listener drives calibrationState, starts or stops the roller task
 * through operation and reports the result through onResultCallback. onStop stops the operation
 * whenever the screen stops. Views are found once through findCachedView, and the cache is dropped
 * along with the view.
 */
package app.uav.spread.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpreadCalibrationFragment extends Fragment {
	public HashMap viewCache;
	/**
	 * Must be set before the fragment stops, because onStop calls stop() on it directly. It also
	 * runs the start button's task.
	 */
	public SpreadCommandOperation operation;
	public int calibrationState; //0: idle, 1: calibrating, 2: start button proceeds like skip

	/**
	 * Receives true when the user skips, or presses start in state 2. When it is null, those
	 * clicks have no further effect.
	 */
	public Function1<? super Boolean, Unit> onResultCallback;

	public SpreadCalibrationFragment() {
	}

	/**
	 * Returns the cached view for the id, or finds it under the root view and caches it. Returns
	 * null before a view exists.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		if (view == null) {
			View rootView = getView();
			if (rootView == null) {
				return null;
			}

			view = rootView.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.p_uav_fragment_spread_calibration_roller, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		operation.stop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		((Button) findCachedView(ResourceIds.btn_start)).setOnClickListener(new ButtonClickListener(0, this));
		((Button) findCachedView(ResourceIds.btn_skip)).setOnClickListener(new ButtonClickListener(1, this));
	}
}
