/*
 * A titled slider widget that stores a double range as an integer SeekBar index, where index p
 * stands for minValue + p * step and the SeekBar max is (maxValue - minValue) / step rounded down.
 * The range setters recompute that max, setValue rounds a value back to an index, and stepBy moves
 * the index and reports real changes to the listener. Drags go to SeekBarAdvancedV2Listener and
 * button presses to SeekBarAdvancedViewV2StepClickListener. The listener's formatValue supplies
 * the top, min and max label text, and setTitle fills a separate title label.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.ugv.widget.SeekBarAdvancedV2Listener;

import unnamed.SeekBarAdvancedViewV2StepClickListener;

public final class SeekBarAdvancedViewV2 extends FrameLayout {
    /**
     * Host callbacks; formatValue renders the top label and the min and max labels whenever a
     * listener is set.
     */
    public interface SeekBarListenerV2 {
        /**
         * 进度改变中
         */
        void onValueChanged(double value);
        /**
         * 进度改变结束
         */
        void onValueCommitted(double value);

        String formatValue(double value);
    }
    public SeekBarListenerV2 listener;

    public SeekBar seekBar;
    public ImageButton btnLeft;
    public ImageButton btnRight;
    public TextView tvTextTop;
    public TextView tvTitle;
    public TextView tvMin;
    public TextView tvMax;
    public TextView tvUnit;
    public double maxValue = 10.0;
    public double minValue;
    /**
     * Granularity of one SeekBar unit; with the defaults 0 to 10 in 0.5 steps the SeekBar gets max
     * 20, giving 21 selectable values.
     */
    public double step = 0.5;
    public boolean maxSet = true;
    /**
     * Both flags start true, so the first setMin or setMax call just stores the bound; after that
     * they are false, and any later call with a different bound fires onValueChanged.
     */
    public boolean minSet = true;

    public SeekBarAdvancedViewV2(Context context) {
        this(context, null);
    }

    public SeekBarAdvancedViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarAdvancedViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutIds.r_ugv_widget_seekbar_advanced_v2, this);
        seekBar = view.findViewById(ViewIds.seekbar);
        tvTitle = view.findViewById(ViewIds.tv_text_top_title);
        btnLeft = view.findViewById(ViewIds.btn_left);
        btnRight = view.findViewById(ViewIds.btn_right);
        tvTextTop = view.findViewById(ViewIds.tv_text_top);
        tvMin = view.findViewById(ViewIds.tv_min);
        tvMax = view.findViewById(ViewIds.tv_max);
        tvUnit = view.findViewById(ViewIds.tv_unit);

        if (listener != null) {
            tvTextTop.setText(listener.formatValue(getValue()));
        }

        seekBar.setOnSeekBarChangeListener(new SeekBarAdvancedV2Listener(this));
        // The two buttons get separate click listener instances, built with 0 for the left one and
        // 1 for the right one.
        btnLeft.setOnClickListener(new SeekBarAdvancedViewV2StepClickListener(0, this));
        btnRight.setOnClickListener(new SeekBarAdvancedViewV2StepClickListener(1, this));
        // The range labels start hidden until setShowRange(true).
        setShowRange(false);
    }

    /**
     * The SeekBar clamps progress to 0..max, so a step past either end changes nothing and fires
     * no callback; only onValueChanged is sent, never onValueCommitted.
     */
    public static void stepBy(SeekBarAdvancedViewV2 seekBarAdvancedView, int i) {
        int temp = seekBarAdvancedView.seekBar.getProgress();
        seekBarAdvancedView.seekBar.incrementProgressBy(i);
        if (seekBarAdvancedView.seekBar.getProgress() != temp && seekBarAdvancedView.listener != null) {
            seekBarAdvancedView.listener.onValueChanged(seekBarAdvancedView.getValue());
        }
    }

    public void updateSeekBarMax() {
        // A zero step would divide to infinity, so the old SeekBar max is left in place.
        if (step == 0) {
            return;
        }

        // The cast truncates: min 0, max 10, step 3 gives max 3, so the highest reachable value is
        // 9 rather than 10.
        seekBar.setMax((int) ((maxValue - minValue) / step));
        seekBar.getMax();

    }

    public void updateTopText() {
        String text = listener == null ? "" : listener.formatValue(getValue());
        if (text == null) {
            text = "";
        }
        tvTextTop.setText(text);
    }

    public SeekBarListenerV2 getListener() {
        return listener;
    }

    public double getMax() {
        return maxValue;
    }

    public double getMin() {
        return minValue;
    }

    public double getStep() {
        return step;
    }

    public double getValue() {
        // Example: min 1, step 0.25, progress 4 gives 2.0.
        return minValue + seekBar.getProgress() * step;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        btnLeft.setEnabled(enabled);
        btnRight.setEnabled(enabled);
        tvTextTop.setEnabled(enabled);
        tvMin.setEnabled(enabled);
        tvMax.setEnabled(enabled);
        tvUnit.setEnabled(enabled);
    }

    public void setListener(SeekBarListenerV2 listener) {
        this.listener = listener;
    }

    public void setMax(double max) {
        // The reported value is computed with the old bound, before maxValue is replaced.
        if (this.maxValue != max && !this.maxSet) {
            if (listener != null) {
                listener.onValueChanged(getValue());
            }
        }
        this.maxSet = false;
        this.maxValue = max;
        updateSeekBarMax();
        // Without a listener the label receives null text, which clears it.
        String value = listener == null ? null : listener.formatValue(maxValue);
        tvMax.setText(value);
    }

    public void setMin(double min) {
        if (this.minValue != min && !this.minSet) {
            if (listener != null) {
                listener.onValueChanged(getValue());
            }
        }
        this.minSet = false;
        this.minValue = min;
        updateSeekBarMax();
        String value = listener == null ? null : listener.formatValue(minValue);
        tvMin.setText(value);
    }

    public void setShowRange(boolean visible) {
        if (visible) {
            tvMin.setVisibility(VISIBLE);
            tvMax.setVisibility(VISIBLE);
        } else {
            tvMin.setVisibility(GONE);
            tvMax.setVisibility(GONE);
        }
    }

    public void setStep(double step) {
        this.step = step;
        updateSeekBarMax();
    }

    /**
     * GONE removes the buttons from layout; setEnabled(true) later re-enables them but does not
     * make them visible.
     */
    public void setStepEnable(boolean enable) {
        btnLeft.setEnabled(enable);
        btnLeft.setVisibility(enable ? VISIBLE : GONE);
        btnRight.setEnabled(enable);
        btnRight.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Set Top Main text
     * */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Set Top text
     */
    public void setTopText(String text) {
        tvTextTop.setText(text);
    }

    public void setUnitText(String unitText) {
        tvUnit.setText(unitText);
    }

    public void setValue(double value) {
        // Rounds to the nearest step: min 1, step 0.25, value 1.6 gives 2.4 + 0.5 = 2.9, so
        // progress 2, read back as 1.5; an index beyond 0..max is clamped by the SeekBar.
        int progress = (int) ((value - minValue) / step + 0.5);
        seekBar.setProgress(progress);
        updateTopText();
    }

}
