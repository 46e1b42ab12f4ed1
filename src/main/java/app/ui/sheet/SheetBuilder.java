package app.ui.sheet;

import android.content.Context;

import java.util.ArrayList;

import o0.i.a.l;

/**
 * Collects sheet items in insertion order. The item list starts empty and the sheet starts out
 * cancelable.
 */
public final class SheetBuilder {
    public final Context context;
    public final ArrayList<SheetItem> items;
    public String title;
    public boolean cancelable;
    public l<? super SheetItem, o0.c> onItemClick;

    public SheetBuilder(Context context) {
        o0.i.b.f.e(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
        this.cancelable = true;
    }
}
