/*
 * Collects slider settings in public fields, and each build() call makes a fresh SliderModel and
 * AdjustDialogFragment from them, showing values to one decimal. Range, step, initial value, title
 * and description are copied at build time. The data-source callback reads valueChangeListener
 * each time the model reports an item, so reassigning it after build still changes who is
 * notified.
 */
package app.spray.calibration;

import androidx.annotation.Nullable;

import app.uav.spray.manual.SliderModel;
import app.util.NumberFormats;
import callback.ui.ItemCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderParamsBuilder {
    public double minValue;
    public double initialValue;

    public double maxValue = 100.0d;
    public double step = 0.1d;
    public String title = "";
    public String description = "";
    @Nullable public Function1<? super Double, Unit> valueChangeListener;

    public final AdjustDialogFragment build() {
        SliderModel pumpSpeedParams = new SliderModel();
        pumpSpeedParams.setMinValue(this.minValue);
        pumpSpeedParams.setMaxValue(this.maxValue);
        pumpSpeedParams.setStep(this.step);
        pumpSpeedParams.setValue(Double.valueOf(this.initialValue));
        pumpSpeedParams.formatter = new SeekBarAdapter.ValueFormatter() {
            @Override
            public String format(int i, Object o) {
                Double value = (Double) o;
                return NumberFormats.formatOneDecimal(value);
            }
        };
        pumpSpeedParams.dataSource = new ItemCallback() {
            @Override
            public void onItem(int i, Object o) {
                Double item = (Double) o;
                Function1<? super Double, Unit> listener = valueChangeListener;
                // A null item or an unset listener drops the change.
                if (item != null && listener != null) {
                    listener.invoke(item);
                }
            }
        };
        AdjustDialogFragment dialogFragment = new AdjustDialogFragment();
        dialogFragment.setTitle(this.title);
        // The description field is shown as the dialog's unit text.
        dialogFragment.setUnit(this.description);
        dialogFragment.setAdapter(pumpSpeedParams);
        return dialogFragment;
    }
}
