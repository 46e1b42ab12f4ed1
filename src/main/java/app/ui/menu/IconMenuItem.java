/*
 * A menu row with a title and an icon; the icon can be set after construction, and the row ignores
 * the checked state.
 */
package app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

public class IconMenuItem extends MenuItem {
    public TextView titleView;
    public ImageView iconView;
    public IconMenuItem(Context context, int itemId) {
        super(context, itemId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.p_uav_item_menu_icon_text, parent, false);
        // These fields are filled while the superclass constructor runs, so they are usable once
        // the constructor returns.
        titleView = view.findViewById(ResourceIds.tv_title);
        iconView = view.findViewById(ResourceIds.iv_icon);
        return view;
    }

    public IconMenuItem setIcon(int drawable) {
        // drawable is a resource id, and the call does nothing if the layout has no icon view.
        if (iconView != null) iconView.setImageResource(drawable);
        return this;
    }
}
