/*
 * Builds and shows a BottomSheetDialog that lists the added items with dividers between them. It
 * has no title and keeps no selection. Every item click is routed to MenuItemClickListener, which
 * forwards it to itemClickListener and then closes the sheet. ResourceUtils must be initialised
 * before build runs.
 */
package app.ui.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.uav.resource.DrawableIds;
import app.geo.coordinates.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public class SimpleSheetBuilder {
    public MenuItem.OnItemClickListener itemClickListener;

    public Context context;
    public List<MenuItem> items = new ArrayList<>();

    public SimpleSheetBuilder(Context context) {
        this.context = context;
    }

    public SimpleSheetBuilder addItem(MenuItem menuItem) {
        items.add(menuItem);
        return this;
    }

    public BottomSheetDialog build() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 2 is LinearLayout's SHOW_DIVIDER_MIDDLE, so dividers appear only between rows.
        layout.setShowDividers(2);
        int base_shape_divider_horizontal = DrawableIds.base_shape_divider_horizontal;
        Resources resources = ResourceUtils.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        layout.setDividerDrawable(ResourcesCompat.getDrawable(resources, base_shape_divider_horizontal, null));
        for (MenuItem item : items) {
            item.itemClickListener = new MenuItemClickListener(this, bottomSheetDialog);
            // addView throws if a view already has a parent, so detaching it lets the same items
            // be built into a new sheet more than once.
            if (item.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            layout.addView(item.view);
        }
        bottomSheetDialog.setContentView(layout);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setOnShowListener(new MenuShowListener(bottomSheetDialog));
        // The dialog is already showing when it is returned.
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }
}
