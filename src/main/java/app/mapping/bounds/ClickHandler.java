/*
 * Turns a view click into an action on a StationConnectFragment, chosen by a fixed index: 0
 * dismisses it, 1 re-centres the map on the rover, and any other index throws.
 */
package app.mapping.bounds;

import android.view.View;

/**
 * click action handler
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Must be a StationConnectFragment; it is cast on every click.
     */
    public final Object owner;
    /**
     * StationConnectFragment passes 0 for its back button and 1 for its location button.
     */
    public final int index;

    public ClickHandler(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int value = index;
        if (value != 0) {
            if (value != 1) {
                throw null;
            }
            ((StationConnectFragment) owner).updateRoverLocation();
            return;
        }
        ((StationConnectFragment) owner).dismiss();
    }
}
