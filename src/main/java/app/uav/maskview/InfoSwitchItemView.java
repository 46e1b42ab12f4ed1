/*
 * Builds an info row with a name label and a switch, inflated and added to the container by the
 * base constructor. createView keeps both views. Only the switch's enabled state has a setter
 * here; other switch handling goes through switchView directly.
 */
package app.uav.maskview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class InfoSwitchItemView extends BaseItemView {



    public InfoSwitchItemView(@NotNull ViewGroup container) {
        super(container);
    }

    @org.jetbrains.annotations.Nullable
    public TextView nameView;

    /**
     * These fields have no initialiser, so they keep the views found by createView during super().
     */
    @org.jetbrains.annotations.Nullable
    public SwitchCompat switchView;

    @NotNull
    @Override
    public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        View view = inflater.inflate(LayoutIds.p_uav_item_info_switch, container, false);
        nameView = view.findViewById(ResourceIds.tv_name);
        switchView = view.findViewById(ResourceIds.sw);
        return view;
    }

    /**
     * This has no effect if the layout has no switch with that id.
     */
    public final void setEnabled(boolean enabled) {
        SwitchCompat switchView = this.switchView;
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }
}
