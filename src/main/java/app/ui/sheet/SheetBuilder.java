/*
 * Collects the settings for a bottom sheet: its context, ordered items, title, cancelable flag and
 * a callback for item clicks. item() stamps each item with its position before appending it.
 */
package app.ui.sheet;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SheetBuilder {
    public final Context context;
    /**
     * Items keep insertion order; nothing here removes or sorts them.
     */
    public final ArrayList<SheetItem> items;
    public String title;
    public boolean cancelable;
    public Function1<? super SheetItem, kotlin.Unit> onItemClick;

    public SheetBuilder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
        // Sheets are cancelable unless the caller turns this off.
        this.cancelable = true;
    }

    /** Adds an item under the position that onItemClick receives back. */
    public void item(int position, SheetItem item) {
        // Positions are not checked, so duplicates are accepted and need not match list indices.
        item.position = position;
        items.add(item);
    }
}
