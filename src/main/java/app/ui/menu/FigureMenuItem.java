/*
 * A menu row with a title, a summary, an image and a check mark that appears when the row is
 * checked.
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

public class FigureMenuItem extends MenuItem {
    public View itemView;

    public TextView titleView;

    public TextView summaryView;

    public ImageView figureView;

    public ImageView checkedView;

    /**
     * title and summary are string resource ids and figure is a drawable id; the views exist here
     * because the superclass constructor has already run createView.
     */
    public FigureMenuItem(Context context, int itemId, int title, int summary, int figure) {
        super(context, itemId);

        if (titleView != null) titleView.setText(title);
        if (summaryView != null) summaryView.setText(summary);
        if (figureView != null) figureView.setImageResource(figure);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // The row views are cached in fields so that the constructor and setChecked can reach them
        // later.
        itemView = inflater.inflate(LayoutIds.p_uav_item_figure, parent, false);
        checkedView = itemView.findViewById(ResourceIds.iv_checked);
        titleView = itemView.findViewById(ResourceIds.tv_title);
        summaryView = itemView.findViewById(ResourceIds.tv_summary);
        figureView = itemView.findViewById(ResourceIds.iv_figure);
        return itemView;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when the check state changes.
        if (checkedView != null) checkedView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
