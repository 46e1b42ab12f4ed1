/*
 * Shows a bottom sheet that lists menu entries and reports the one tapped. Items added through
 * addMenuItem are kept in menuItems for the fragment's lifetime. They are copied into a
 * MenuAdapter the first time the header is built, and later additions go to both. Tapping a row
 * passes its MenuItem to the listener, if one is set, and dismisses the sheet; tapping the dismiss
 * area also dismisses it. View lookups go through a small cache that is emptied when the view is
 * destroyed.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.DimenRes;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MenuDialogFragment extends BaseBottomSheetFragment {
    /**
     * Every item ever added, in order. It survives view recreation and seeds a newly created
     * adapter.
     */
    public final List<MenuItem> menuItems = new ArrayList<>();
    public OnMenuItemSelectedListener listener;
    public MenuAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_menu_dialog;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        ((LinearLayout) findViewCached(ViewIds.xdk_vg_menu_dismiss)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dismiss();
                    }
                }
        );
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // The adapter is built only once per fragment instance. Rebuilding the header after the
        // view is recreated reuses it, along with the rows it already holds.
        boolean fresh = menuAdapter == null;
        if (fresh) {
            menuAdapter = new MenuAdapter();
        }
        RecyclerView rvMenu = (RecyclerView) findViewCached(ViewIds.xdk_rv_menu);
        Intrinsics.checkNotNullExpressionValue(rvMenu, "xdk_rv_menu");
        Context ctx = getContext();
        rvMenu.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        RecyclerView rvMenu2 = (RecyclerView) findViewCached(ViewIds.xdk_rv_menu);
        Intrinsics.checkNotNullExpressionValue(rvMenu2, "xdk_rv_menu");
        rvMenu2.setAdapter(menuAdapter);
        // Spacing between rows comes from the item-divider dimension, truncated to whole pixels by
        // the int cast.
        int ap = (int) getUiHelper().getDimension2(DimenRes.base_dimen_item_divider_x);
        SpacingItemDecoration sp = new SpacingItemDecoration(ap);
        ((RecyclerView) findViewCached(ViewIds.xdk_rv_menu)).addItemDecoration(sp);
        BaseListAdapter<MenuItem> BaseListAdapter2 = menuAdapter;
        // Only a newly built adapter is seeded from menuItems; seeding a reused one would list
        // every entry twice. Example: two items added before display give two rows, and a third
        // added afterwards reaches the adapter directly through addMenuItem.
        if (fresh && BaseListAdapter2 != null) {
            BaseListAdapter2.prependAll(menuItems);
        }
        BaseListAdapter<MenuItem> BaseListAdapter3 = menuAdapter;
        if (BaseListAdapter3 != null) {
            BaseListAdapter3.listener = new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    return false;
                }

                @Override
                public void onChildClick(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    // child clicks have no action here
                    BaseListAdapter<MenuItem> BaseListAdapter = menuAdapter;
                    if (BaseListAdapter != null && BaseListAdapter.getItem(position) != null) {
                        Objects.requireNonNull(MenuDialogFragment.this);
                    }
                }

                @Override
                public void onItemClick(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");

                    BaseListAdapter<MenuItem> BaseListAdapter = menuAdapter;
                    if (BaseListAdapter != null) {
                        // A position with no item does nothing and keeps the sheet open.
                        MenuItem item = BaseListAdapter.getItem(position);
                        if (item != null) {
                            MenuDialogFragment menuDialogFragment = MenuDialogFragment.this;
                            OnMenuItemSelectedListener OnMenuItemSelectedListener2 = menuDialogFragment.listener;
                            if (OnMenuItemSelectedListener2 != null) {
                                // The listener is notified first and then the sheet closes. With
                                // no listener, the tap only closes it.
                                OnMenuItemSelectedListener2.onItemSelected(item);
                            }
                            menuDialogFragment.dismiss();
                        }
                    }
                }
            };
        }
    }

    public MenuDialogFragment() {
    }

    /**
     * Returns the view with the given id from the current fragment view and remembers each lookup
     * in viewCache, so repeated calls in initHeader cost one findViewById. Before the view exists
     * it returns null and caches nothing.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(id);
        // A cached null, such as an id that was not found, is treated as a miss and looked up
        // again.
        if (v == null) {
            View v1 = getView();
            if (v1 == null) {
                return null;
            }
            v = v1.findViewById(id);
            this.viewCache.put(id, v);
        }
        return v;
    }

    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed. Emptying the cache keeps a later
        // view from being served those stale entries.
        HashMap arg0 = this.viewCache;
        if (arg0 != null) {
            arg0.clear();
        }
    }

    /**
     * Works before or after the sheet is shown. The item is always recorded in menuItems, and it
     * is also appended to the adapter once one exists.
     */
    public final void addMenuItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        this.menuItems.add(menuItem);
        BaseListAdapter<MenuItem> BaseListAdapter2 = this.menuAdapter;
        if (BaseListAdapter2 != null) {
            BaseListAdapter2.addLast(menuItem);
        }
    }

    @Override
    public void onCleanup() {
        // Empties the view cache the same way onDestroyView does.
        HashMap arg0 = this.viewCache;
        if (arg0 != null) {
            arg0.clear();
        }
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(MenuItem item);
    }
}
