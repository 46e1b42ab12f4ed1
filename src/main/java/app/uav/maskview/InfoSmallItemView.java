/*
 * Builds a small info row with name and value labels. The base constructor inflates it and adds it
 * to the container. createView keeps references to both labels. The setters write to them and
 * return this for chaining. A setter does nothing if its label was missing from the layout.
 */
package app.uav.maskview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class InfoSmallItemView extends BaseItemView {



    public InfoSmallItemView(@NotNull ViewGroup container) {
        super(container);
    }

    /**
     * These fields have no initialiser, so they keep the views found by createView during super().
     */
    @org.jetbrains.annotations.Nullable
    public TextView nameView;

    @org.jetbrains.annotations.Nullable
    public TextView valueView;

    @NotNull
    @Override
    public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        View view = inflater.inflate(LayoutIds.p_uav_item_info_small, container, false);
        nameView = view.findViewById(ResourceIds.tv_name);
        valueView = view.findViewById(ResourceIds.tv_value);
        ImageView ivEnd = view.findViewById(ResourceIds.iv_end);
        return view;
    }

    public final InfoSmallItemView setName(String name) {
        TextView nameView = this.nameView;
        if (nameView != null) {
            nameView.setText(name);
            return this;
        }
        return this;
    }

    /**
     * A null text is passed straight to setText; the row itself does not format values.
     */
    public final InfoSmallItemView setValue(String text) {
        TextView valueView = this.valueView;
        if (valueView != null) {
            valueView.setText(text);
            return this;
        }
        return this;
    }
}
