/*
 * Shows a bottom sheet that lists menu items in a vertical RecyclerView. When an item is tapped,
 * the sheet reports it to an OnItemSelectedListener and then closes. Items are stored in menuItems
 * so they can be added before the view exists. initHeader copies them into a new adapter, and
 * addMenuItem appends to the list and also to the adapter when it exists. Tapping the dismiss area
 * closes the sheet with no callback.
 */
package app.mapping.bounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItem;
import app.mapping.adapter.MenuItemAdapter;
import app.resource.DimenRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.ui.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MenuDialog extends BaseBottomSheetFragment {
    /**
     * Optional; when it is null, a tap still closes the sheet but reports nothing.
     */
    public OnItemSelectedListener itemListener;
    /**
     * Null until initHeader runs; addMenuItem checks it to decide whether the on-screen list must
     * be updated too.
     */
    public MenuItemAdapter menuAdapter;
    /**
     * Holds every added item for the life of the fragment, so each adapter that initHeader creates
     * can be filled from it.
     */
    public final List<MenuItem> menuItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_menu;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCleanup() {

    }

    @Override
    public void initHeader(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        RecyclerView menuRv = view.findViewById(ResourceIds.mapping_rv_menu);
        View vgMenuDismiss = view.findViewById(ResourceIds.mapping_vg_menu_dismiss);
        vgMenuDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        menuAdapter = new MenuItemAdapter();
        menuRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        menuRv.setAdapter(menuAdapter);
        int dimension = (int) getUiHelper().getDimension2(DimenRes.mapping_item_divider_x);
        menuRv.addItemDecoration(new SpacingItemDecoration(dimension));
        // Loads the items added before the view existed; items added later reach the adapter
        // through addMenuItem.
        menuAdapter.prependAll(menuItems);

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null adapter or no item at this position makes the tap do nothing, not even
                // dismiss the sheet.
                Object object = menuAdapter != null ? menuAdapter.getItem(position) : null;
                MenuItem item = (MenuItem) object;
                if (item != null) {
                    OnItemSelectedListener listener = itemListener;
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                    dismiss(); // 关闭窗口
                }
            }

            @Override
            public void onChildClick(View view, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * The item goes into menuItems even after the view is built, so a recreated adapter still
     * contains it.
     */
    public final void addMenuItem(MenuItem menuItem) {
        menuItems.add(menuItem);
        if (menuAdapter != null) {
            menuAdapter.addLast(menuItem);
        }

    }

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem menuItem);
    }
}
