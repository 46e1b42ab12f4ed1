/*
 * Shows a bottom sheet with a title, a unit label, a value text and a seek bar, all driven by a
 * SeekBarAdapter that converts between seek bar progress and a typed value. setAdapter must be
 * called before the view is created, because onViewCreated reads the adapter's max, progress and
 * formatted value. Three input paths change the value: SeekBarChangeListener for the bar itself,
 * SeekBarStepListener for the two step buttons, and SeekBarTouchListener for dragging anywhere on
 * the root view. Views come from findCachedView, whose cache is emptied when the view is destroyed
 * and when the sheet reports ready.
 */
package app.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.HashMap;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.ui.option.BaseBottomSheetDialog;
import unnamed.SeekBarStepListener;

public final class AdjustDialogFragment extends BaseBottomSheetDialog {
    /**
     * Raw map from boxed view id to the view found for it, created on first lookup.
     */
    public HashMap viewCache;

    /**
     * Must be non-null before onViewCreated and before any seek bar or touch event, since those
     * read it without a check.
     */
    public SeekBarAdapter<?> adapter;
    /**
     * titleText and unitText hold values set before the view exists; onViewCreated shows null as
     * an empty string.
     */
    public String titleText;
    public String unitText;

    /**
     * Returns null while getView() is null. A null lookup result is stored, but it is looked up again on
     * the next call.
     */
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(key);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(key);
            this.viewCache.put(key, view);
        }

        return view;
    }

    /**
     * @param adapter the adapter to set
     */
    public final void setAdapter(final SeekBarAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * @param title the title to set
     */
    public final void setTitle(final String title) {
        // The text is kept for onViewCreated. The label changes now only when isAdded() is true and the
        // view is found.
        this.titleText = title;

        if (isAdded()) {
            final TextView textView = (TextView) findCachedView(ResourceIds.tv_title);
            if (textView != null) {
                // A null title hides the label with INVISIBLE, so it still takes its space in the
                // layout.
                if (titleText == null) {
                    final TextView tvTitle = (TextView) findCachedView(ResourceIds.tv_title);
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) findCachedView(ResourceIds.tv_title)).setText(titleText);
                    final TextView tvTitle = (TextView) findCachedView(ResourceIds.tv_title);
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * @param unit set the unit of seekbar
     */
    public final void setUnit(final String unit) {
        this.unitText = unit;
        if (isAdded()) {
            final TextView textView = (TextView) findCachedView(ResourceIds.tv_seekbar_advanced_unit);
            if (textView != null) {
                // A null unit uses GONE instead, so the label takes no space.
                if (unit == null) {
                    final TextView tvSeekbarAdvancedUnit = (TextView) findCachedView(ResourceIds.tv_seekbar_advanced_unit);
                    tvSeekbarAdvancedUnit.setVisibility(View.GONE);
                } else {
                    ((TextView) findCachedView(ResourceIds.tv_seekbar_advanced_unit)).setText(unit);
                    final TextView tvSeekbarAdvancedUnit = (TextView) findCachedView(ResourceIds.tv_seekbar_advanced_unit);
                    tvSeekbarAdvancedUnit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.p_uav_dialog_content_common_option, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache stops later lookups from returning views of the destroyed layout.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onSheetReady() {
        // Emptying the cache makes views found before the sheet was ready get looked up again
        // through getView.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

	@Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final TextView tvHeight = ((TextView) findCachedView(ResourceIds.tv_height));
        tvHeight.setText(adapter.formatValue());
        final TextView tvTitle = ((TextView) findCachedView(ResourceIds.tv_title));
        tvTitle.setText(titleText == null ? "" : titleText);
        final TextView tvSeekbarAdvancedUnit = ((TextView) findCachedView(ResourceIds.tv_seekbar_advanced_unit));
        tvSeekbarAdvancedUnit.setText(unitText == null ? "" : unitText);
        // The max is set before the progress because the bar clamps progress to its current max:
        // with max 200 and progress 150, setting progress first against the default max of 100
        // would leave 100.
        final AppCompatSeekBar seekbarAdvancedSeekbar = (AppCompatSeekBar) findCachedView(ResourceIds.seekbar_advanced_seekbar);
        seekbarAdvancedSeekbar.setMax(adapter.getMax());
        final AppCompatSeekBar seekbarAdvancedSeekbar2 = (AppCompatSeekBar) findCachedView(ResourceIds.seekbar_advanced_seekbar);
        // Progress is set before the change listener is attached below, so this first update does
        // not call setValue on the adapter.
        seekbarAdvancedSeekbar2.setProgress(adapter.getProgress());
        ((AppCompatSeekBar) findCachedView(ResourceIds.seekbar_advanced_seekbar)).setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        ((ImageButton) findCachedView(ResourceIds.btn_increase)).setOnClickListener(new SeekBarStepListener(0, this));
        ((ImageButton) findCachedView(ResourceIds.btn_reduce)).setOnClickListener(new SeekBarStepListener(1, this));
        // The root touch listener drives the seek bar by dragging. It is skipped when getView() is null.
        View rootView = getView();
        if (rootView != null) {
            rootView.setOnTouchListener(new SeekBarTouchListener(this));
        }

    }

}
