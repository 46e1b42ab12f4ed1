/*
 * Turns a seek bar value into its label text with String.valueOf, ignoring the progress;
 * SeekBarAdapter uses it by default.
 */
package app.chart.animation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DefaultLabelFormatter implements SeekBarAdapter.LabelFormatter {

    @Override
    @NotNull
    public String format(@NotNull SeekBarAdapter adapter, int progress, @NotNull Object value) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return String.valueOf(value);
    }
}
