/*
 * Abstract value source for a seek bar. Subclasses map an integer progress to min, max and current
 * values, the listener is told of selections, and the formatter turns values into label text.
 */
package app.chart.animation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SeekBarAdapter<T> {

    public abstract int getProgress2();

    @NotNull
    public abstract T getMax();

    @NotNull
    public abstract T getMin();

    @NotNull
    public abstract T getCurrent();

    public abstract int getSize();

    public abstract void setProgress(int progress);

    @Nullable
    public SeekBarAdapter.ValueListener<T> listener;
    /**
     * Labels show the value's plain string form until another formatter is assigned.
     */
    @NotNull
    public SeekBarAdapter.LabelFormatter<T> formatter = new DefaultLabelFormatter();

    /**
     * @param T value type
     */
    public interface ValueListener<T> {

        void onValueSelected(@NotNull SeekBarAdapter<T> adapter, int progress, @NotNull T value);
    }

    /**
     * @param T value type
     */
    public interface LabelFormatter<T> {

        @NotNull
        String format(@NotNull SeekBarAdapter<T> adapter, int progress, @NotNull T value);
    }
}
