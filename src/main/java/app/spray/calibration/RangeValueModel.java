/*
 * Maps an integer range onto seek-bar progress, where progress p means minValue + p*step and the
 * bar's maximum is the number of whole steps from minValue to maxValue, recomputed by each range
 * setter. Stored values are clamped into range, and step must be nonzero or the division throws
 * ArithmeticException.
 */
package app.spray.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RangeValueModel extends SeekBarAdapter {
    public int minValue        =    0;
    public int maxValue        =  100;
    public int step            =    1;
    public int value           =    0;

    public int clampedValue    =    0;


    @Override
    public int valueToProgress(@NonNull Object displayValue) {
        // Example: with minValue 10 and step 5, a value of 37 gives (37-10)/5 = 5 by integer
        // division.
        return (int)(((double)(((Integer)displayValue-minValue)/step))+0.5);
    }

    @NonNull
    @Override
    public Object progressToValue(int seekBarProgressValue) {
        return minValue + (seekBarProgressValue*step);
    }

    public void setClampedValue(@NonNull Integer v) {
        this.clampedValue = Math.max(Math.min(v, maxValue), minValue);
    }

    @Override
    public Object getValue() {
        return this.clampedValue;
    }

    @Override
    public void setValue(@Nullable Object value) {
        this.setClampedValue((Integer)value);
    }

    @Override
    public int getMax() {
        // Returns the step count, not maxValue; it stays 0 until a range setter runs.
        return value;
    }

    public void setMaxValue(@NonNull Integer maxValue) {
        this.maxValue = maxValue;

        this.value = (this.maxValue - this.minValue) / this.step;
    }

    public void setMinValue(@NonNull Integer minValue) {
        this.minValue = minValue;

        this.value = (this.maxValue - this.minValue) / this.step;
    }

    public void setStep(@NonNull Integer step) {
        this.step = step;

        // Recalculate the number of sections.
        this.value = (this.maxValue - this.minValue) / this.step;
    }
}
