/*
 * Wraps a SeekBar with left and right step buttons and with top, min, max and unit labels, so that
 * an integer progress stands for a double value: value = progress × step + min, with the bar's max
 * set to (max − min) / step, truncated. setMax, setMin and setStep keep that bar max current
 * through updateSeekBarMax. setValue rounds a double to the nearest step and refreshes the top
 * label. ValueListener formats the labels and is told of changes by setMax, setMin and
 * stepProgress. The constructor binds every child view, attaches the seek and button listeners and
 * hides the range labels; the other methods throw if a view they read is unbound.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.uav.resource.ResourceIds;
import app.uav.resource.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import app.uav.maskview.AdvancedSeekBakListener;
import unnamed.SeekBarAdvancedViewBakStepClickListener;

public final class SeekBarAdvancedViewBak extends FrameLayout {

    public SeekBar seekBar;
    public ImageButton btnLeft;
    public ImageButton btnRight;
    public TextView tvTextTop;
    public TextView tvMin;
    public TextView tvMax;
    public TextView tvUnit;

    /**
     * Default range 0 to 10 in steps of 0.5, or 20 positions, once updateSeekBarMax has run; the
     * constructor does not run it.
     */
    public double max = 10.0;
    public double min;
    public double step = 0.5;

    // true until the first setMax / setMin call; that first change does not notify the listener
    public boolean maxSet = true;
    public boolean minSet = true;

    /**
     * Null until setListener is called; every use below checks for null first.
     */
    public ValueListener listener;

    public final ValueListener getListener() {
        return this.listener;
    }

    public final double getMax() {
        return this.max;
    }

    public final double getMin() {
        return this.min;
    }

    public final double getStep() {
        return this.step;
    }

    public final double getValue() {
        SeekBar bar = this.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        } else {
            // Example: progress 4, step 0.5, min 1 gives 3.0.
            return (double)bar.getProgress() * this.step + this.min;
        }
    }

    public final void setListener(ValueListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setMax(double max) {
        // Notifies only when max really changes and this is not the first call, using the progress
        // as it stands before the bar is rescaled.
        if (this.max != max && !this.maxSet) {
            ValueListener current = this.listener;
            if (current != null) {
                current.onValueChanged(this.getValue());
            }
        }

        // After this, each later call with a different max notifies.
        this.maxSet = false;
        this.max = max;
        this.updateSeekBarMax();
        ValueListener current = this.listener;
        // With no listener the max label is given null.
        String text = current != null ? current.formatValue(this.max) : null;
        TextView label = this.tvMax;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMax");
            throw null;
        } else {
            label.setText(text);
        }
    }

    public final void setMin(double min) {
        // This notifies after min is replaced, so the reported value uses the new min.
        boolean notify = this.min != min && !this.minSet;

        // Cleared before the notify check is used, so only the first call is silent.
        this.minSet = false;
        this.min = min;
        this.updateSeekBarMax();
        ValueListener current = this.listener;
        // updateSeekBarMax has already run, so a progress clamped by a shorter bar is what gets
        // reported: progress 20 with new min 6, max 10 and step 0.5 drops to the new bar max 8,
        // reported as 8 × 0.5 + 6 = 10.
        if (notify && current != null) {
            current.onValueChanged(this.getValue());
        }
        String text = current != null ? current.formatValue(this.min) : null;
        TextView label = this.tvMin;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMin");
            throw null;
        } else {
            label.setText(text);
        }
    }

    /**
     * Both range labels share one visibility; GONE also removes their space from the layout.
     */
    public final void setShowRange(boolean show) {
        TextView label;
        if (show) {
            label = this.tvMin;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMin");
                throw null;
            } else {
                label.setVisibility(View.VISIBLE);
                label = this.tvMax;
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                    throw null;
                } else {
                    label.setVisibility(View.VISIBLE);
                }
            }
        } else {
            label = this.tvMin;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMin");
                throw null;
            } else {
                label.setVisibility(View.GONE);
                label = this.tvMax;
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                    throw null;
                } else {
                    label.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Progress is not rescaled and nothing is refreshed or notified, so getValue jumps to progress
     * × new step + min. A step of 0 leaves the bar max unchanged.
     */
    public final void setStep(double step) {
        this.step = step;
        this.updateSeekBarMax();
    }

    /**
     * Stays until refreshTopText next overwrites it.
     */
    public final void setTopText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView label = this.tvTextTop;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTextTop");
            throw null;
        } else {
            label.setText(text);
        }
    }

    public final void setUnitText(String unitText) {
        Intrinsics.checkNotNullParameter(unitText, "unitText");
        TextView label = this.tvUnit;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUnit");
            throw null;
        } else {
            label.setText(unitText);
        }
    }

    /**
     * Updates the bar and the top label without calling onValueChanged itself.
     */
    public final void setValue(double value) {
        SeekBar bar = this.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        } else {
            double offset = value - this.min;
            double currentStep = this.step;

            // Adding 0.5 before the cast rounds to the nearest step: value 2.8, min 0, step 0.5
            // gives 5.6 + 0.5 = 6.1, so progress 6 and value 3.0. SeekBar clamps results outside 0
            // to its max.
            bar.setProgress((int)(offset / currentStep + 0.5D));
            this.refreshTopText();
        }
    }

    // Moves the seek bar by delta steps and notifies the listener when the progress changed.
    public static final void stepProgress(SeekBarAdvancedViewBak view, int delta) {
        SeekBar bar = view.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        // Kept to compare against after the increment.
        int progress = bar.getProgress();
        bar = view.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        // Clamped at 0 and at the bar max, so a press at either end does not change the progress.
        bar.incrementProgressBy(delta);
        bar = view.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        // Notifies only when the clamp did not swallow the whole step.
        if (bar.getProgress() != progress) {
            ValueListener current = view.listener;
            if (current != null) {
                current.onValueChanged(view.getValue());
            }
        }
    }

    /**
     * Truncates to whole steps: min 0, max 3.7, step 0.5 gives 7.4, so 7 positions, the last one
     * standing for 3.5.
     */
    public final void updateSeekBarMax() {
        // Skipped for a zero step to avoid dividing by zero, leaving the previous bar max.
        if (this.step != 0.0D) {
            SeekBar bar = this.seekBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            } else {
                bar.setMax((int)((this.max - this.min) / this.step));
            }
        }
    }

    /**
     * A missing listener or a null format leaves the top label empty.
     */
    public final void refreshTopText() {
        double value = this.getValue();
        ValueListener current = this.listener;
        String text = null;
        if (current != null) {
            text = current.formatValue(value);
        }

        if (text == null) {
            text = "";
        }

        TextView label = this.tvTextTop;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTextTop");
            throw null;
        } else {
            label.setText(text);
        }
    }

    public SeekBarAdvancedViewBak(Context context) {
        this(context, (AttributeSet)null);
    }

    public SeekBarAdvancedViewBak(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarAdvancedViewBak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root the children attach to this view and the returned view is this view,
        // so the lookups search its own children.
        View view = inflater.inflate(LayoutIds.p_uav_widget_seekbar_advanced, this);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Each lookup is null-checked, so a layout missing one of these ids fails at construction.
        View child = view.findViewById(ResourceIds.seekbar_advanced_seekbar);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.seekbar_advanced_seekbar)");
        this.seekBar = (SeekBar)child;
        child = view.findViewById(ResourceIds.btn_seekbar_advanced_left);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.btn_seekbar_advanced_left)");
        this.btnLeft = (ImageButton)child;
        child = view.findViewById(ResourceIds.btn_seekbar_advanced_right);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.btn_seekbar_advanced_right)");
        this.btnRight = (ImageButton)child;
        child = view.findViewById(ResourceIds.tv_seekbar_advanced_text_top);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.t\u2026eekbar_advanced_text_top)");
        this.tvTextTop = (TextView)child;
        child = view.findViewById(ResourceIds.tv_seekbar_advanced_min);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_seekbar_advanced_min)");
        this.tvMin = (TextView)child;
        child = view.findViewById(ResourceIds.tv_seekbar_advanced_max);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_seekbar_advanced_max)");
        this.tvMax = (TextView)child;
        child = view.findViewById(ResourceIds.tv_seekbar_advanced_unit);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_seekbar_advanced_unit)");
        this.tvUnit = (TextView)child;
        ValueListener current = this.listener;
        if (current != null) {
            TextView topText = this.tvTextTop;
            if (topText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTextTop");
                throw null;
            }

            topText.setText(current.formatValue(this.getValue()));
        }

        SeekBar bar = this.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        } else {
            // The seek listener holds this view so it can reach the value and the listener.
            bar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new AdvancedSeekBakListener(this)));
            ImageButton button = this.btnLeft;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnLeft");
                throw null;
            } else {
                // One click listener class serves both buttons, told apart by 0 for left and 1 for
                // right.
                button.setOnClickListener((OnClickListener)(new SeekBarAdvancedViewBakStepClickListener(0, this)));
                button = this.btnRight;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnRight");
                    throw null;
                } else {
                    button.setOnClickListener((OnClickListener)(new SeekBarAdvancedViewBakStepClickListener(1, this)));
                    // Range labels start hidden; setShowRange(true) shows them.
                    this.setShowRange(false);
                }
            }
        }
    }

    /**
     * onValueChanged gets the value computed from progress; formatValue supplies the text for the
     * top, min and max labels.
     */
    public interface ValueListener {
        void onValueChanged(double value);
        String formatValue(double value);
        void onValueConfirmed(double value);
    }
}
