/*
 * Handles a row tap in a bottom-sheet list by turning the row into a radar terrain level stored in
 * the flight dialog's option. When the level differs from the stored one, the tv_terrain_level
 * label is set from getRadarLevelText and the dialog's value-changed listener gets onItem(0,
 * null). The sheet is dismissed after every tap.
 */
package app.route.spread;

import android.view.View;
import android.widget.TextView;

import callback.ui.ItemCallback;
import app.uav.resource.ResourceIds;


import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.StandardRouteOptionDialogFlight;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RadarLevelListener implements BaseQuickAdapter.OnItemClickListener {
    public final BottomSheetDialog dialog;
    public final StandardRouteOptionDialogFlight flight;

    public RadarLevelListener(StandardRouteOptionDialogFlight flight, BottomSheetDialog dialog) {
        this.flight = flight;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Maps the picked row to a radar terrain level.
        int radarLevel = 3;
        // Rows 0, 1, 2 and 3 give levels 1, 2, 3 and 4; any other position, e.g. 7, falls back to
        // 2.
        if (i == 0) {
            radarLevel = 1;
        } else if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    radarLevel = 4;
                } else {
                    radarLevel = 2;
                }
            }
        } else {
            radarLevel = 2;
        }

        // Re-picking the current level leaves the label untouched and sends no notification.
        if (flight.getOption().terrain.radarLevel != radarLevel) {
            flight.getOption().terrain.radarLevel = radarLevel;
            TextView tv_terrain_level = (TextView) flight.requireView().findViewById(ResourceIds.tv_terrain_level);

            Intrinsics.checkNotNullExpressionValue(tv_terrain_level, "tv_terrain_level");
            tv_terrain_level.setText(flight.getRadarLevelText(radarLevel));

            ItemCallback<?> itemCallback = flight.getValueChangedListener();
            if (itemCallback != null) {
                itemCallback.onItem(0, null);
            }
        }
        // Dismissal happens whether or not the level changed.
        dialog.dismiss();
    }
}
