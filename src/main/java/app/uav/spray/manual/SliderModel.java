/*
 * Maps a double range onto integer seek bar positions: position i is min plus i steps, and
 * changing min, max or step recomputes the position count.
 */
package app.uav.spray.manual;

import app.spray.calibration.SeekBarAdapter;

public class SliderModel extends SeekBarAdapter {

    public int maxProgress = 0;
    public Double max = Double.valueOf(100.0d);
    public Double min = Double.valueOf(0.0d);
    public Double step = Double.valueOf(1.0d);
    public Double value = Double.valueOf(0.0d);

    @Override
    public Object progressToValue(int i) {

        // With min 0 and step 0.5, position 3 gives 1.5.
        return Double.valueOf(this.min.doubleValue() + (this.step.doubleValue() * ((double) i)));
    }

    @Override
    public int valueToProgress(Object obj) {

        // Adding 0.5 before the int cast rounds to the nearest position: a value of 1.3 with step
        // 0.5 gives 2.6 + 0.5 = 3.1, which is position 3.
        return (int) (((((Double) obj).doubleValue() - this.min.doubleValue()) / this.step.doubleValue()) + 0.5d);
    }

    @Override
    public int getMax() {
        return this.maxProgress;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object obj) {
        setValue((Double) obj);
    }

    public void setValue(Double d) {

        // Clamps the value to the range min to max; with the default range, 150 becomes 100 and -5
        // becomes 0.
        Double min2 = Double.valueOf(Math.max(Math.min(d.doubleValue(), this.max.doubleValue()), this.min.doubleValue()));
        this.value = min2;
    }

    public void setMinValue(double min) {
        this.min = min;
        updateMaxProgress();
    }

    public void setMaxValue(double max) {
        this.max = max;
        updateMaxProgress();
    }

    public void setStep(double step) {
        this.step = step;
        updateMaxProgress();
    }

    // The number of steps from min to max: 0 to 100 by 0.1 gives 1000.
    private void updateMaxProgress() {
        this.maxProgress = (int) Math.round((this.max - this.min) / this.step);
    }
}
