/*
 * Reacts to clicks from the start option panel by editing the guide point list of the owning
 * StartOptionFragment and keeping the add and remove buttons in step with its size. One listener
 * class serves all three buttons: initHeader creates one instance per button with a fixed action
 * code and the fragment as owner, and onClick branches on that code. Every change to the point
 * list is followed by the fragment's onChange callback, if one is set, and then by button updates
 * looked up through the fragment's view cache. Closing removes the fragment through its fragment
 * kit.
 */
package app.ugv.task.map.option;

import android.view.View;
import android.widget.Button;

import agri.ugv.route.task.StartOption2;

import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.resources2.ViewIds;
import app.ui.fragment2.BaseFragment2;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

// Handles the add-point (0), remove-point (1) and close (2) buttons of the start option panel.
public final class OptionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and picks the branch of onClick, so one listener instance only ever
     * performs one action.
     */
    public final int action;

    /**
     * Cast to StartOptionFragment on every use, so any other object makes onClick fail with a
     * ClassCastException.
     */
    public final Object owner;

    public OptionClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    throw null;
                } else {
                    // Close branch: hands the owning fragment to its fragment kit for removal and
                    // leaves the point list as it is.
                    BaseFragment2 fragment = (StartOptionFragment) this.owner;
                    int index = StartOptionFragment.defaultIndex;
                    fragment.getFragmentKit().remove((StartOptionFragment) this.owner);
                }
            } else {
                Button button;
                // Remove branch. With no points there is nothing to take off, so the remove button
                // is only disabled.
                if (((StartOptionFragment) this.owner).getStartOption().getPointCount() <= 0) {
                    button = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_remove_guid_point);
                    Intrinsics.checkNotNullExpressionValue(button, "btn_route_design_remove_guid_point");
                    button.setEnabled(false);
                } else {
                    StartOption2 option = ((StartOptionFragment) this.owner).getStartOption();
                    // Drops the most recently added point, so removals undo additions in reverse
                    // order.
                    if (!option.points.isEmpty()) {
                        ArrayList<LatLng> points = option.points;
                        points.remove(points.size() - 1);
                    }
                    kotlin.jvm.functions.Function0<kotlin.Unit> onChange = ((StartOptionFragment) this.owner).onChange;
                    if (onChange != null) {
                        kotlin.Unit unit = onChange.invoke();
                    }

                    // One point fewer means there is room again, so add is re-enabled. If the
                    // removal leaves no points, for example going from 1 to 0, remove is disabled
                    // as well.
                    button = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_add_guid_point);
                    Intrinsics.checkNotNullExpressionValue(button, "btn_route_design_add_guid_point");
                    button.setEnabled(true);
                    if (((StartOptionFragment) this.owner).getStartOption().getPointCount() == 0) {
                        button = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_remove_guid_point);
                        Intrinsics.checkNotNullExpressionValue(button, "btn_route_design_remove_guid_point");
                        button.setEnabled(false);
                    }
                }
            }
        } else {
            // Add branch. The new point is the current map center, so with no map controller the
            // click does nothing at all.
            MapController host = ((StartOptionFragment) this.owner).mapHost;
            if (host != null) {
                GeoPoint2 center = host.getCenter();
                // Above five points the click only disables add and leaves the list untouched.
                if (((StartOptionFragment) this.owner).getStartOption().getPointCount() > 5) {
                    Button addButton = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_add_guid_point);
                    Intrinsics.checkNotNullExpressionValue(addButton, "btn_route_design_add_guid_point");
                    addButton.setEnabled(false);
                } else {
                    StartOption2 option = ((StartOptionFragment) this.owner).getStartOption();
                    option.points.add(new LatLng(center));
                    kotlin.jvm.functions.Function0<kotlin.Unit> onChange = ((StartOptionFragment) this.owner).onChange;
                    if (onChange != null) {
                        kotlin.Unit unit = onChange.invoke();
                    }

                    // After a point is added there is at least one to remove. Reaching exactly
                    // five points disables add, for example 4 points plus one click.
                    Button removeButton = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_remove_guid_point);
                    Intrinsics.checkNotNullExpressionValue(removeButton, "btn_route_design_remove_guid_point");
                    removeButton.setEnabled(true);
                    if (((StartOptionFragment) this.owner).getStartOption().getPointCount() == 5) {
                        Button addButton = (Button) ((StartOptionFragment) this.owner).findCachedView(ViewIds.btn_route_design_add_guid_point);
                        Intrinsics.checkNotNullExpressionValue(addButton, "btn_route_design_add_guid_point");
                        addButton.setEnabled(false);
                    }
                }
            }
        }

    }
}
