/*
 * Backs a seek bar with a list of values: the progress is an index into the copy held in items,
 * min is the first item, max the last and current the item at the progress. setProgress and
 * setValue both clamp the index into 0..size-1. An empty list makes getMin, getMax and getCurrent
 * throw IndexOutOfBoundsException.
 */
package app.chart.animation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * @param T value type
 */
public final class ListSeekBarAdapter<T> extends SeekBarAdapter<T> {
    public ArrayList<T> items = new ArrayList<>();
    public int progress;

    public ListSeekBarAdapter(List<? extends T> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getProgress2() {
        return this.progress;
    }

    @Override
    @NotNull
    public T getMax() {
        T value = this.items.get(this.getMaxIndex());
        Intrinsics.checkNotNullExpressionValue(value, "items[maxInt]");
        return value;
    }

    @Override
    @NotNull
    public T getMin() {
        T value = this.items.get(0);
        Intrinsics.checkNotNullExpressionValue(value, "items[minInt]");
        return value;
    }

    @Override
    @NotNull
    public T getCurrent() {
        T value = this.items.get(this.getProgress2());
        Intrinsics.checkNotNullExpressionValue(value, "items[getProgress()]");
        return value;
    }

    @Override
    public int getSize() {
        return this.items.size();
    }

    @Override
    public void setProgress(int newValue) {
        // Clamps into 0..getMaxIndex(); with 5 items, 9 becomes 4 and -2 becomes 0.
        this.progress = Math.max(Math.min(newValue, this.getMaxIndex()), 0);
    }

    public void setValue(@NotNull T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // indexOf gives -1 for a value not in the list, which the clamp turns into 0, the first
        // item.
        this.progress = Math.max(Math.min(this.items.indexOf(value), this.getMaxIndex()), 0);
    }

    public final int getMaxIndex() {
        return this.items.size() - 1;
    }
}
