// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate (com.chad.library.adapter.base.util),
// a library that no registry serves. Written from its one caller (app/debug/options/SwitchListAdapter):
// maps each item to a view type, and each view type to the layout that BaseQuickAdapter inflates.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public final int getItemViewType(T item) {
        return getItemType(item);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, -1);
        if (layout == -1) throw new IllegalArgumentException("no layout registered for view type " + viewType);
        return layout;
    }
}
