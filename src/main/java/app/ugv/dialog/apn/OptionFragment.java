/*
 * Shows a bottom sheet for choosing one number with a slider bounded by minValue, maxValue and
 * stepValue. Callers set the title, unit, value and a ValueListener. onCreateView then binds the
 * views and wires the seek bar, and onStart pushes the stored title, unit, bounds and value onto
 * them. Slider moves update currentValue and reach the listener at once, but the shown value text
 * is refreshed only on commit, through the current formatter. The apply and cancel buttons are
 * hidden, yet both dismiss the sheet through ClickHandler.
 */
package app.ugv.dialog.apn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.util.NumberFormats;
import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;
import kotlin.jvm.internal.Intrinsics;

public final class OptionFragment extends BaseBottomSheetFragment {

    /**
     * Delegates to NumberFormats.formatWhole; assign an instance to formatter to replace the
     * default text.
     */
    public static class IntegerFormatter extends OptionFragment.ValueFormatter {
        @Override
        public String format(Double value) {
            String str = NumberFormats.formatWhole(value);
            Intrinsics.checkNotNullExpressionValue(str, "FloatFormat.f0(value!!)");
            return str;
        }
    }

    /**
     * Default formatter, which delegates to NumberFormats.formatOneDecimal; subclasses override
     * format to change the shown text.
     */
    public static class ValueFormatter {
        public String format(Double value) {
            String str = NumberFormats.formatOneDecimal(value);
            Intrinsics.checkNotNullExpressionValue(str, "FloatFormat.f1(value!!)");
            return str;
        }
    }

    public TextView titleView;
    public TextView valueView;
    public TextView unitView;
    public ImageView iconFigure;
    public TextView hintView;
    public SeekBarAdvancedView seekBar;
    /**
     * The field is read at each call, so replacing it changes both the value text and what the
     * seek bar's formatValue returns.
     */
    public ValueFormatter formatter = new ValueFormatter();
    public ImageView applyButton;
    public ImageView cancelButton;
    public ValueListener listener;
    /**
     * Matches case 0 in ClickHandler; the cancel button passes kind 1 as a literal.
     */
    public static final int APPLY_ACTION = 0;
    public String title;
    public String unit;
    /**
     * Initialised before minValue is assigned, so it reads that field's default of 0.0; setValue
     * and the seek bar listener change it later.
     */
    public double currentValue = this.minValue;
    public double minValue;
    public double maxValue = 10.0;
    public double stepValue = 0.5;

    @Override
    public void onCleanup() {
    }

    public interface ValueListener {
        void onValueChanged(double value);
    }

    public final OptionFragment setListener(ValueListener valueListener) {
        listener = valueListener;
        return this;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setValue(double value) {
        // Clamps into [minValue, maxValue] using the bounds in force at call time. With 0 and 10,
        // setValue(12.3) stores 10.0 and setValue(-1) stores 0.0. It does not move the slider;
        // onStart does that.
        this.currentValue = Math.min(this.maxValue, Math.max(value, this.minValue));
    }


    /**
     * Changes nothing until the fragment is attached.
     */
    public final void updateValueText(double value) {
        if (!isAdded()) return;
        valueView.setText(formatter.format(value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Views are inflated with the activity's inflater and kept in fields for onStart and the
        // slider listener.
        View view = requireActivity.getLayoutInflater().inflate(LayoutIds.r_ugv_fragment_option_common, container, false);
        titleView = view.findViewById(ViewIds.tv_title);
        valueView = (TextView) view.findViewById(ViewIds.tv_value);
        unitView = (TextView) view.findViewById(ViewIds.tv_unit);
        iconFigure = (ImageView) view.findViewById(ViewIds.iv_figure);
        hintView = (TextView) view.findViewById(ViewIds.tv_hint);
        applyButton = (ImageView) view.findViewById(ViewIds.btn_apply);
        ImageView imageView = applyButton;
        Intrinsics.checkNotNull(imageView);
        // Both buttons start GONE but still receive ClickHandlers, so making them visible later
        // gives working dismiss actions.
        imageView.setVisibility(8);
        ImageView imageView2 = applyButton;
        Intrinsics.checkNotNull(imageView2);
        imageView2.setOnClickListener(new ClickHandler(APPLY_ACTION, this));
        cancelButton = (ImageView) view.findViewById(ViewIds.btn_cancel);
        ImageView imageView3 = cancelButton;
        Intrinsics.checkNotNull(imageView3);
        imageView3.setVisibility(8);
        ImageView imageView4 = cancelButton;
        Intrinsics.checkNotNull(imageView4);
        imageView4.setOnClickListener(new ClickHandler(1, this));
        seekBar = (SeekBarAdvancedView) view.findViewById(ViewIds.sb_adv);
        SeekBarAdvancedView seekBarAdvancedView = seekBar;
        Intrinsics.checkNotNull(seekBarAdvancedView);
        seekBarAdvancedView.setMin(minValue);
        seekBarAdvancedView.setMax(maxValue);
        seekBarAdvancedView.setStep(stepValue);
        // onValueChanged updates state and notifies the listener without clamping or touching the
        // text; only onValueCommitted redraws the value text.
        seekBarAdvancedView.setListener(new SeekBarAdvancedView.SeekBarListener() {
            @Override
            public void onValueChanged(double value) {
                currentValue = value;
                if (listener != null) {
                    listener.onValueChanged(value);
                }
            }
            @Override
            public String formatValue(double value) {
                return formatter.format(value);
            }
            @Override
            public void onValueCommitted(double value) {
                updateValueText(value);
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        String str = title;
        if (isAdded() && titleView != null) {
            // A null title keeps its space (INVISIBLE, 4), whereas a null unit below removes its
            // view (GONE, 8).
            if (str == null) {
                TextView textView = titleView;
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(4);
            } else {
                TextView textView2 = titleView;
                Intrinsics.checkNotNull(textView2);
                textView2.setText(str);
                TextView textView3 = titleView;
                Intrinsics.checkNotNull(textView3);
                textView3.setVisibility(0);
            }
        }

        // The icon and hint are hidden on every start, whatever the fragment's state.
        if (isAdded() && iconFigure != null) {
            ImageView imageView = iconFigure;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(8);
        }

        if (isAdded() && hintView != null) {
            TextView textView5 = hintView;
            Intrinsics.checkNotNull(textView5);
            textView5.setVisibility(8);
        }

        String str2 = unit;
        if (isAdded() && unitView != null) {
            if (str2 == null) {
                TextView textView7 = unitView;
                Intrinsics.checkNotNull(textView7);
                textView7.setVisibility(8);
            } else {
                TextView textView8 = unitView;
                Intrinsics.checkNotNull(textView8);
                textView8.setText(str2);
                TextView textView9 = unitView;
                Intrinsics.checkNotNull(textView9);
                textView9.setVisibility(0);
            }
        }

        // Shows the stored value even if the slider has never reported one.
        updateValueText(currentValue);


        // Bounds are reapplied here so that changes made after onCreateView reach the slider,
        // which then receives the stored currentValue.
        if (isAdded()) {
            SeekBarAdvancedView seekBarAdvancedView = seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView);
            seekBarAdvancedView.setMax(maxValue);
            SeekBarAdvancedView seekBarAdvancedView2 = seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView2);
            seekBarAdvancedView2.setMin(minValue);
            SeekBarAdvancedView seekBarAdvancedView3 = seekBar;
            Intrinsics.checkNotNull(seekBarAdvancedView3);
            seekBarAdvancedView3.setValue(currentValue);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
