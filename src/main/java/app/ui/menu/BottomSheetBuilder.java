/*
 * Collects menu items and turns them into a shown BottomSheetDialog: a vertical list with dividers
 * and an optional centred title row. The builder's state is selectedItems, a map from item id to
 * flag. setSelected writes to it, and a click on any item replaces it through
 * SheetItemClickListener. notifySelectionChanged then pushes it to every item's check mark and to
 * the selection listener. Items must be added before build, because build assigns each item's
 * click listener and adds each item's view.
 */
package app.ui.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.uav.resource.ColorRes;
import app.uav.resource.DimenResources;
import app.uav.resource.DrawableIds;
import app.geo.coordinates.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public class BottomSheetBuilder {
    public interface OnSelectionChangedListener {

        /**
         * Receives the selected items in the order they were added to the builder; the list can be
         * empty.
         */
        void onSelectionChanged(List<MenuItem> list);
    }

    public MenuItem.OnItemClickListener itemClickListener;
    public OnSelectionChangedListener listener;
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Read at click time by SheetItemClickListener, so changing it after build still affects
     * whether a click closes the sheet.
     */
    public boolean dismissOnSelect = true;

    public Context context;
    public List<MenuItem> items = new ArrayList<>();
    public String title;

    /**
     * Used as the height of the whole list layout, so a fixed pixel value can cap the sheet's
     * size.
     */
    public int itemsHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder addItem(MenuItem menuItem) {
        items.add(menuItem);
        return this;
    }

    public final boolean isSelected(int itemId) {
        // An id that was never stored reads as false.
        return selectedItems.get(itemId);
    }

    public final void notifySelectionChanged() {
        // Check marks are synced first, so they are already current when the listener runs.
        for (MenuItem item : items) {
            item.setChecked(isSelected(item.itemId));
        }
        if (listener != null) {
            ArrayList<MenuItem> selected = new ArrayList<>();
            for (MenuItem item : items) {
                if (isSelected(item.itemId)) {
                    selected.add(item);
                }
            }
            listener.onSelectionChanged(selected);
        }
    }

    /**
     * Ids that match no added item are ignored, and the listener is not notified here; call
     * notifySelectionChanged to report the change.
     */
    public BottomSheetBuilder setSelected(int itemId, boolean selected) {
        for (MenuItem item : items) {
            if (item.itemId == itemId) {
                selectedItems.put(itemId, selected);
                item.setChecked(selected);
                break;
            }
        }
        return this;
    }

    public BottomSheetDialog build() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(ColorRes.p_uav_backgroundDark);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemsHeight));
        // 2 is LinearLayout's SHOW_DIVIDER_MIDDLE, which draws dividers only between children.
        layout.setShowDividers(2);
        int base_shape_divider_horizontal = DrawableIds.base_shape_divider_horizontal;
        Resources resources = ResourceUtils.resources;
        // ResourceUtils must be initialised before build, or this throws before any dialog is
        // shown.
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        layout.setDividerDrawable(ResourcesCompat.getDrawable(resources, base_shape_divider_horizontal, null));
        if (title != null) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.p_uav_background));
            textView.setTextColor(ContextCompat.getColor(context, ColorRes.p_uav_text_enabled));
            textView.setTextSize(14.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setText(title);
            layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(DimenResources.p_uav_item_height_2x)));
        }
        for (MenuItem item : items) {
            // Replacing each item's listener ties its clicks to this builder and this dialog, so a
            // later build rebinds the items to the new dialog.
            item.itemClickListener = new SheetItemClickListener(this, bottomSheetDialog);
            layout.addView(item.view);
        }
        bottomSheetDialog.setContentView(layout);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(bottomSheetDialog));
        // The dialog is already showing when it is returned.
        bottomSheetDialog.show();

        return bottomSheetDialog;
    }
}
