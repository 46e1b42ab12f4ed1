/*
 * A compound slider widget that stores a double range as an integer SeekBar index: index p stands
 * for minValue + p * step, and the SeekBar max is (maxValue - minValue) / step rounded down.
 * setMin, setMax and setStep each recompute that max, and setValue rounds a value back to an
 * index. Drags are handed to SeekBarAdvancedListener, while the left and right buttons call stepBy
 * with -1 and +1. The host SeekBarListener hears value changes and formats the top, min and max
 * labels.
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

import app.ugv.widget.SeekBarAdvancedListener;


/**
 * 进度条控件
 */
public final class SeekBarAdvancedView extends FrameLayout {
    /**
     * Host callbacks; the view holds at most one listener, set through setListener, and uses it
     * both to report values and to render every numeric label.
     */
    public interface SeekBarListener {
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
    public SeekBarListener listener;

    public SeekBar seekBar;
    public ImageButton btnLeft;
    public ImageButton btnRight;
    public TextView tvTextTop;
    public TextView tvMin;
    public TextView tvMax;
    public TextView tvUnit;
    public double maxValue = 10.0;
    public double minValue;
    public double step = 0.5;
    /**
     * Both flags start true, so the first setMin or setMax call only stores the bound; after that
     * they stay false, and a later call with a different bound fires onValueChanged.
     */
    public boolean maxSet = true;
    public boolean minSet = true;

    public SeekBarAdvancedView(Context context) {
        this(context, null);
    }

    public SeekBarAdvancedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarAdvancedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutIds.r_ugv_widget_seekbar_advanced, this);
        seekBar = view.findViewById(ViewIds.seekbar_advanced_seekbar);
        btnLeft = view.findViewById(ViewIds.btn_seekbar_advanced_left);
        btnRight = view.findViewById(ViewIds.btn_seekbar_advanced_right);
        tvTextTop = view.findViewById(ViewIds.tv_seekbar_advanced_text_top);
        tvMin = view.findViewById(ViewIds.tv_seekbar_advanced_min);
        tvMax = view.findViewById(ViewIds.tv_seekbar_advanced_max);
        tvUnit = view.findViewById(ViewIds.tv_seekbar_advanced_unit);
        if (listener != null) {
            tvTextTop.setText(listener.formatValue(getValue()));
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarAdvancedListener(this));
        // SeekBarAdvancedViewStepClickListener casts its target to the UAV view; this view steps itself.
        btnLeft.setOnClickListener(v -> stepBy(this, -1));
        btnRight.setOnClickListener(v -> stepBy(this, 1));
        // The min and max labels start hidden until setShowRange(true).
        setShowRange(false);
    }

    /**
     * Moves the slider by count SeekBar units; the SeekBar clamps progress to 0..max, so with max
     * 20 and progress 20 a +1 press leaves it at 20 and fires no callback, and onValueCommitted is
     * never sent from here.
     */
    public static void stepBy(SeekBarAdvancedView seekBarAdvancedView, int count) {
        int temp = seekBarAdvancedView.seekBar.getProgress();
        seekBarAdvancedView.seekBar.incrementProgressBy(count);
        if (seekBarAdvancedView.seekBar.getProgress() != temp) {
            if (seekBarAdvancedView.listener != null) {
                seekBarAdvancedView.listener.onValueChanged(seekBarAdvancedView.getValue());
            }
        }
    }

    public void updateSeekBarMax() {
        // A zero step would make the division infinite, so the previous SeekBar max is kept.
        if (step == 0) {
            return;
        }

        seekBar.setMax((int) ((maxValue - minValue) / step));
        int max = seekBar.getMax();

    }

    public void updateTopText() {
        // A null from formatValue is turned into an empty label.
        String text = listener == null ? "" : listener.formatValue(getValue());
        if (text == null) {
            text = "";
        }
        tvTextTop.setText(text);
    }

    public SeekBarListener getListener() {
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
        // Example: min 2, step 0.5, progress 7 gives 5.5.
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

    public void setListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setMax(double max) {
        // The callback reports getValue() computed before the new bound is stored.
        if (this.maxValue != max && !this.maxSet) {
            if (listener != null) {
                listener.onValueChanged(getValue());
            }
        }
        this.maxSet = false;
        this.maxValue = max;
        updateSeekBarMax();
        String value = listener == null ? null : listener.formatValue(maxValue);
        // With no listener the max label gets null text, which clears it.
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
     * GONE removes the buttons from layout; a later setEnabled(true) re-enables them but does not
     * show them again.
     */
    public void setStepEnable(boolean enable) {
        btnLeft.setEnabled(enable);
        btnLeft.setVisibility(enable ? VISIBLE : GONE);
        btnRight.setEnabled(enable);
        btnRight.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setTopText(String text) {
        tvTextTop.setText(text);
    }

    public void setUnitText(String unitText) {
        tvUnit.setText(unitText);
    }

    public void setValue(double value) {
        // Adding 0.5 before the cast rounds to the nearest step: min 0, step 0.5, value 3.3 gives
        // 6.6 + 0.5 = 7.1, so progress 7, read back as 3.5; an index outside 0..max is clamped by
        // the SeekBar.
        int progress = (int) ((value - minValue) / step + 0.5);
        seekBar.setProgress(progress);
        updateTopText();
    }

}
