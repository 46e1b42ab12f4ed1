/*
 * Binds MenuItem rows with an icon, a label and an enabled state, fetching both views through the
 * holder's cache. A null item still produces a row, bound with icon resource 0, a null title, and
 * everything enabled.
 */
package app.mapping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.MenuItem;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

public final class MenuItemAdapter extends BaseListAdapter {
    public MenuItemAdapter() {
        super(LayoutRes.mapping_item_menu);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        MenuItem item = (MenuItem) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // each view is taken from the holder's cache, or looked up and cached
        int mapping_iv_item_menu_icon = ResourceIds.mapping_iv_item_menu_icon;
        View iconView = baseViewHolder.views.get(mapping_iv_item_menu_icon);
        // A cached view of another type is replaced here, just as the TextView lookups replace
        // theirs.
        if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = baseViewHolder.itemView.findViewById(mapping_iv_item_menu_icon);
            baseViewHolder.views.put(mapping_iv_item_menu_icon, iconView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "foundView");
        }
        ImageView imageView = (ImageView) iconView;
        int mapping_tv_item_menu_label = ResourceIds.mapping_tv_item_menu_label;
        View labelView = baseViewHolder.views.get(mapping_tv_item_menu_label);
        if (labelView == null || !(labelView instanceof TextView)) {
            labelView = baseViewHolder.itemView.findViewById(mapping_tv_item_menu_label);
            baseViewHolder.views.put(mapping_tv_item_menu_label, labelView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labelView, "foundView");
        }
        TextView textView = (TextView) labelView;
        // Resource id 0 is passed when the item is null.
        imageView.setImageResource(item != null ? item.iconRes : 0);
        textView.setText(item != null ? item.title : null);
        View itemView = baseViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
        // setEnabled on the row does not pass to its children, so the icon and label are each
        // enabled or disabled to match the item.
        itemView.setEnabled(item != null ? item.enabled : true);
        imageView.setEnabled(item != null ? item.enabled : true);
        textView.setEnabled(item != null ? item.enabled : true);
    }
}
