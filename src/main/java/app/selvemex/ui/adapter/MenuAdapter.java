/*
 * Binds TaskItem entries to menu rows made of an icon and a label. The holder's views map acts as
 * a cache keyed by view id, so later binds of the same holder skip the view lookup.
 */
package app.selvemex.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.flight.task.TaskItem;

/**
 * 功能菜单
 */
public final class MenuAdapter extends BaseListAdapter {

    public MenuAdapter() {
        super(ResLayouts.selvemex_item_menu);
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder,
                                 int position,
                                 Object data) {
        TaskItem item = (TaskItem) data;
        // Views are taken from the holder's cache and looked up again when missing.
        int iconId = ResIds.mapping_iv_item_menu_icon;
        View iconView = rvHolder.views.get(iconId);
        // The instanceof test also rejects a cached view of another type, and the fresh lookup
        // then replaces it.
        if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.views.put(iconId, iconView);
        }
        ImageView mapping_iv_item_menu_icon = (ImageView) iconView;
        int labelId = ResIds.mapping_tv_item_menu_label;
        View labelView = rvHolder.views.get(labelId);
        if (labelView == null || !(labelView instanceof TextView)) {
            labelView = rvHolder.itemView.findViewById(labelId);
            rvHolder.views.put(labelId, labelView);
        }
        TextView mapping_tv_item_menu_label = (TextView) labelView;
        // A null item clears the icon with resource 0 and the label with null, but leaves the row
        // enabled. Otherwise typeCode gives the icon and selected sets whether the row is enabled.
        mapping_iv_item_menu_icon.setImageResource(item != null ? item.typeCode : 0);
        mapping_tv_item_menu_label.setText(item != null ? item.title : null);
        rvHolder.itemView.setEnabled(item != null ? item.selected : true);
    }
}
