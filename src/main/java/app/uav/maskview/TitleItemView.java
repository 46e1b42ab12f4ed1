/*
 * Builds a title row whose layout is inflated and added to the container by the base constructor.
 * createView keeps the title label, and setTitle writes to it and returns this for chaining.
 */
package app.uav.maskview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class TitleItemView extends BaseItemView {



    public TitleItemView(@NotNull ViewGroup container) {
        super(container);
    }

    /**
     * This field has no initialiser, so it keeps the view found by createView during super().
     */
    @org.jetbrains.annotations.Nullable
    public TextView titleView;

    @NotNull
    @Override
    public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        View view = inflater.inflate(LayoutIds.p_uav_item_holder_title, container, false);
        titleView = view.findViewById(ResourceIds.tv_title);
        return view;
    }

    /**
     * Does nothing if the layout lacks the title view, but still returns this so chained calls
     * continue.
     */
    public final TitleItemView setTitle(String name) {
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(name);
            return this;
        }
        return this;
    }
}
