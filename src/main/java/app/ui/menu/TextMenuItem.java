/*
 * A menu row showing only a title; the text can be set through the constructor or through
 * setTitle.
 */
package app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

public class TextMenuItem extends MenuItem {
    public TextView titleView;
    public TextMenuItem(Context context, int itemId) {
        super(context, itemId);
    }

    public TextMenuItem(Context context, int itemId, String title) {
        super(context, itemId);
        // A null title leaves the inflated layout's text as it is.
        if (title != null && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.p_uav_item_menu_text, parent, false);
        // Filled while the superclass constructor runs, so the constructor body and setTitle can
        // use it.
        titleView = view.findViewById(ResourceIds.tv_title);
        return view;
    }

    public TextMenuItem setTitle(String title) {
        if (titleView != null) titleView.setText(title);
        return this;
    }
}
