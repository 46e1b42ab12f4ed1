/*
 * Bottom sheet showing a title and a seek bar with unit text, where the seek bar's values come
 * from a caller-supplied SeekBarAdapter. Callers set the title, unit and adapter through the
 * setters, and onViewCreated copies the stored values into the inflated layout. The adapter must
 * therefore be set before the view is created, or requireNonNull throws. Looked-up views are kept
 * in viewCache, which is emptied when the view is destroyed and again when the sheet reports
 * ready.
 */
package app.uav.spread.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chart.animation.SeekBarAdapter;
import app.ui.base.DimBottomSheetDialog;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.base.widget.XASeekBar;

import java.util.HashMap;
import java.util.Objects;

/**
 * common option for SeekBarAdapter
 */
public final class SeekBarOptionDialog extends DimBottomSheetDialog {
	public String title;
	public String unit = "";
	public SeekBarAdapter<?> adapter;
	/**
	 * Maps a view id to its View and is filled lazily by findCachedView. Clearing it keeps views
	 * from a destroyed layout from being returned.
	 */
	public HashMap viewCache;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	/**
	 * Returns the cached view for the id, or finds it under the root view and caches it. Returns
	 * null without caching when there is no root view yet. A lookup that finds nothing caches
	 * null, so later calls search again.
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

	/**
	 * Each setter stores its value and pushes it to the view only when isAdded() is true. onViewCreated
	 * applies the stored values otherwise, so setters may run before or after the view exists.
	 */
	public final void setTitle(String title) {
		this.title = title;
		if (this.isAdded()) {
			TextView tv_title = (TextView) findCachedView(ResourceIds.tv_title);
			tv_title.setText(title);
		}

	}

	public final void setUnit(String unit) {
		this.unit = unit;
		if (this.isAdded()) {
			((XASeekBar) findCachedView(ResourceIds.layout_seekBar)).setUnitText(unit);
		}
	}

	public final void setAdapter(SeekBarAdapter<?> adapter) {
		this.adapter = adapter;
		if (this.isAdded()) {
			XASeekBar layout_seekBar = (XASeekBar) findCachedView(ResourceIds.layout_seekBar);
			Objects.requireNonNull(adapter);
			layout_seekBar.setAdapter(adapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = this.requireActivity();
		return activity.getLayoutInflater().inflate(LayoutIds.p_uav_dialog_content_common_option_v2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView tv_title = (TextView) findCachedView(ResourceIds.tv_title);
		tv_title.setText(this.title);
		((XASeekBar) findCachedView(ResourceIds.layout_seekBar)).setUnitText(this.unit);
		XASeekBar layout_seekBar = (XASeekBar) findCachedView(ResourceIds.layout_seekBar);
		SeekBarAdapter<?> adapter = this.adapter;
		// Throws when the view is created before setAdapter has supplied an adapter.
		Objects.requireNonNull(adapter);
		layout_seekBar.setAdapter(adapter);
	}

	@Override
	public void onSheetReady() {
		if (this.viewCache != null) {
			// Forces later lookups to search the current view tree again.
			this.viewCache.clear();
		}

	}
}
