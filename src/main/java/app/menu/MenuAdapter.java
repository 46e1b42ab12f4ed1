/*
 * Binds MenuItem values into rows built from the xdk_item_menu layout, with one icon and one label
 * per row. The base adapter supplies the holder and item for each position. Binding finds both
 * child views once per holder, then copies the item's icon, title and enabled flag onto the row.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public class MenuAdapter extends BaseListAdapter<MenuItem> {

    public MenuAdapter() {
        super(LayoutRes.xdk_item_menu);
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder, int position, MenuItem item) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        // look the views up in the holder's cache, falling back to the item view
        int iconId = ViewIds.xdk_iv_item_menu_icon;
        // The holder keeps a per-id view map, so findViewById runs only the first time a holder is
        // bound. A missing entry or one of the wrong type also triggers a fresh lookup.
        View iconView = rvHolder.views.get(iconId);
        if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.views.put(iconId, iconView);
            Intrinsics.checkNotNullExpressionValue(iconView, "foundView");
        }
        ImageView icon = (ImageView) iconView;
        int labelId = ViewIds.xdk_tv_item_menu_label;
        View labelView = rvHolder.views.get(labelId);
        if (labelView == null || !(labelView instanceof TextView)) {
            labelView = rvHolder.itemView.findViewById(labelId);
            rvHolder.views.put(labelId, labelView);
            Intrinsics.checkNotNullExpressionValue(labelView, "foundView");
        }
        TextView label = (TextView) labelView;
        // A null item clears the row: resource 0 leaves the icon empty and a null title shows no
        // text.
        icon.setImageResource(item != null ? item.iconRes : 0);
        label.setText(item != null ? item.title : null);
        View view = rvHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "rvHolder.itemView");
        // Row, icon and label all get the same enabled state, so each state-dependent look matches
        // the row. A null item counts as enabled.
        view.setEnabled(item != null ? item.enabled : true);
        icon.setEnabled(item != null ? item.enabled : true);
        label.setEnabled(item != null ? item.enabled : true);
    }
}
