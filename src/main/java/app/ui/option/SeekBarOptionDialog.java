/*
 * Option sheet for picking one number with a seek bar. Its fields hold the range, step, title,
 * unit, current value, formatter and listener. onCreateView builds the views and wires the seek
 * bar, and onStart pushes the field values into the views each time the sheet starts. Slider moves
 * update currentValue and are forwarded to valueListener, while the value text changes only when
 * the slider reports a confirmed value.
 */
package app.ui.option;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarOptionDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_MODE = 0;
    public ImageView applyButton;
    public ImageView cancelButton;
    public double currentValue;
    /**
     * Can be replaced; setting it to null makes formatValue throw.
     */
    public ValueFormatter formatter = new ValueFormatter();
    public ImageView figureView;
    public TextView hintView;
    /**
     * The defaults give a range of 0 to 10 in steps of 0.5, which is 20 steps. The step is applied
     * only in onCreateView, while min and max are applied again in onStart.
     */
    public double maxValue = 10.0d;
    public double minValue;
    public SeekBarAdvancedView seekBar;
    public double stepValue = 0.5d;
    public String title;
    public TextView titleView;
    public TextView unitView;
    public String unit;
    public TextView valueView;
    /**
     * Optional; when null, slider changes are only stored in currentValue.
     */
    public ValueListener valueListener;

    public static class ValueFormatter {
        /**
         * Rejects null with NullPointerException. The text comes from NumberFormats.f1 and is used
         * for onStart's value and for every confirmed value.
         */
        public String format(Double d) {
            Intrinsics.checkNotNull(d);
            String f1 = NumberFormats.f1(d);
            Intrinsics.checkNotNullExpressionValue(f1, "FloatFormat.f1(value!!)");
            return f1;
        }
    }

    public interface ValueListener {
        void onValueChanged(double d);
    }

    @Override
    public void onDestroyView() {
        // Only delegates, so the base still calls onSheetReady.
        super.onDestroyView();
    }

    public final void updateValueText(double d) {
        // Ignored while detached. When attached, valueView must already be bound by onCreateView
        // or the not-null check throws.
        if (isAdded()) {
            TextView textView = this.valueView;
            Intrinsics.checkNotNull(textView);
            textView.setText(this.formatter.format(Double.valueOf(d)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Inflates with the activity's inflater rather than the one passed in, and with attach
        // false, so the returned view becomes the dialog's content.
        View inflate = activity.getLayoutInflater().inflate(LayoutIds.p_uav_dialog_option_common, viewGroup, false);
        this.titleView = (TextView) inflate.findViewById(ResourceIds.tv_title);
        this.valueView = (TextView) inflate.findViewById(ResourceIds.tv_value);
        this.unitView = (TextView) inflate.findViewById(ResourceIds.tv_seekbar_advanced_unit);
        this.figureView = (ImageView) inflate.findViewById(ResourceIds.iv_figure);
        this.hintView = (TextView) inflate.findViewById(ResourceIds.tv_hint);
        ImageView imageView = (ImageView) inflate.findViewById(ResourceIds.btn_apply);
        this.applyButton = imageView;
        Intrinsics.checkNotNull(imageView);
        // Apply and cancel stay hidden but keep their click listeners, so showing them
        // makes them work.
        imageView.setVisibility(View.GONE);
        ImageView imageView2 = this.applyButton;
        Intrinsics.checkNotNull(imageView2);
        imageView2.setOnClickListener(new ButtonClickListener(0, this));
        ImageView imageView3 = (ImageView) inflate.findViewById(ResourceIds.btn_cancel);
        this.cancelButton = imageView3;
        Intrinsics.checkNotNull(imageView3);
        imageView3.setVisibility(View.GONE);
        ImageView imageView4 = this.cancelButton;
        Intrinsics.checkNotNull(imageView4);
        imageView4.setOnClickListener(new ButtonClickListener(1, this));
        // Range and step are set once here from the fields, so a stepValue changed after the view
        // is built has no effect until a new view is created.
        SeekBarAdvancedView seekBarAdvancedView = (SeekBarAdvancedView) inflate.findViewById(ResourceIds.sb_adv);
        this.seekBar = seekBarAdvancedView;
        Intrinsics.checkNotNull(seekBarAdvancedView);
        seekBarAdvancedView.setMin(this.minValue);
        SeekBarAdvancedView seekBarAdvancedView2 = this.seekBar;
        Intrinsics.checkNotNull(seekBarAdvancedView2);
        seekBarAdvancedView2.setMax(this.maxValue);
        SeekBarAdvancedView seekBarAdvancedView3 = this.seekBar;
        Intrinsics.checkNotNull(seekBarAdvancedView3);
        seekBarAdvancedView3.setStep(this.stepValue);
        SeekBarAdvancedView seekBarAdvancedView4 = this.seekBar;
        Intrinsics.checkNotNull(seekBarAdvancedView4);
        seekBarAdvancedView4.setListener(new SeekBarAdvancedView.ValueListener() {
            @Override
            public void onValueChanged(double value) {
                SeekBarOptionDialog dialog = SeekBarOptionDialog.this;
                // Keeps the latest slider value, so onStart restores it when the sheet starts
                // again.
                dialog.currentValue = value;
                ValueListener listener = dialog.valueListener;
                if (listener != null) {
                    Intrinsics.checkNotNull(listener);
                    listener.onValueChanged(value);
                }
            }

            @Override
            public String formatValue(double value) {
                ValueFormatter valueFormatter = SeekBarOptionDialog.this.formatter;
                Intrinsics.checkNotNull(valueFormatter);
                // Boxes the value for the formatter.
                return valueFormatter.format(value);
            }

            @Override
            public void onValueConfirmed(double value) {
                SeekBarOptionDialog dialog = SeekBarOptionDialog.this;
                int defaultMode = SeekBarOptionDialog.DEFAULT_MODE;
                // Only confirmed values refresh the text; moves in between leave it showing the
                // last confirmed or initial value.
                dialog.updateValueText(value);
            }
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Title, figure, hint and unit are each applied only while attached and only after their
        // views have been bound.
        String str = this.title;
        if (isAdded()) {
            TextView textView = this.titleView;
            if (textView != null) {
                // A missing title uses INVISIBLE, which keeps its space. A missing unit uses
                // GONE, which collapses it.
                if (str == null) {
                    Intrinsics.checkNotNull(textView);
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    Intrinsics.checkNotNull(textView);
                    textView.setText(str);
                    TextView textView2 = this.titleView;
                    Intrinsics.checkNotNull(textView2);
                    textView2.setVisibility(View.VISIBLE);
                }
            }
        }
        if (isAdded()) {
            ImageView imageView = this.figureView;
            if (imageView != null) {
                Intrinsics.checkNotNull(imageView);
                // This dialog always hides the figure and the hint.
                imageView.setVisibility(View.GONE);
            }
        }
        if (isAdded()) {
            TextView textView2 = this.hintView;
            if (textView2 != null) {
                Intrinsics.checkNotNull(textView2);
                textView2.setVisibility(View.GONE);
            }
        }
        String str2 = this.unit;
        if (isAdded()) {
            TextView textView3 = this.unitView;
            if (textView3 != null) {
                if (str2 == null) {
                    Intrinsics.checkNotNull(textView3);
                    textView3.setVisibility(View.GONE);
                } else {
                    Intrinsics.checkNotNull(textView3);
                    textView3.setText(str2);
                    TextView textView4 = this.unitView;
                    Intrinsics.checkNotNull(textView4);
                    textView4.setVisibility(View.VISIBLE);
                }
            }
        }
        // The text is set from currentValue directly rather than waiting for a confirmation
        // callback.
        updateValueText(this.currentValue);
        if (isAdded()) {
            SeekBarAdvancedView seekBarAdvancedView = this.seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView);
            // Max is applied before min, then the value, so any range changes made since the view
            // was built take effect.
            seekBarAdvancedView.setMax(this.maxValue);
            SeekBarAdvancedView seekBarAdvancedView2 = this.seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView2);
            seekBarAdvancedView2.setMin(this.minValue);
            SeekBarAdvancedView seekBarAdvancedView3 = this.seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView3);
            seekBarAdvancedView3.setValue(this.currentValue);
        }
    }

    @Override
    public void onSheetReady() {
    }
}
