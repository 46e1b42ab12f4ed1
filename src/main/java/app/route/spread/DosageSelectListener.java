/*
 * Handles a row tap in a bottom-sheet list by turning the row into a value for the flight dialog's
 * terrain.dsmClimbSpeed and a matching low, middle or high label. The label in
 * tv_terrain_digital_level is refreshed and the dialog's value-changed listener gets onItem(0,
 * null) only when the new value differs from the stored one. The sheet is dismissed after every
 * tap.
 */
package app.route.spread;

import android.view.View;
import android.widget.TextView;

import app.common.ResUtils;
import callback.ui.ItemCallback;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;


import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.StandardRouteOptionDialogFlight;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DosageSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final BottomSheetDialog dialog;
    public final StandardRouteOptionDialogFlight flight;

    public DosageSelectListener(StandardRouteOptionDialogFlight flight, BottomSheetDialog dialog) {
        this.flight = flight;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View views, int i) {
        String name;
        double dosage = 1.5;
        int p_uav_common_mid = StringResources.p_uav_common_mid;
        String middleText = ResUtils.getString(p_uav_common_mid);
        // Rows 0, 1 and 2 give 1.0, 1.5 and 2.0 with low, middle and high text; any other
        // position, e.g. 5, falls back to 1.5 with the middle text.
        if (i == 0) {
            dosage = 1.0;
            name = ResUtils.getString(StringResources.p_uav_common_low);
        } else if (i == 1) {
            name = ResUtils.getString(p_uav_common_mid);
            dosage = 1.5;
        } else if (i != 2) {
            name = middleText;
        } else {
            dosage = 2.0;
            name = ResUtils.getString(StringResources.p_uav_common_high);
        }
        // Exact comparison: picking the value already stored skips the label update and the
        // notification.
        if (flight.getOption().terrain.dsmClimbSpeed != dosage) {
            flight.getOption().terrain.dsmClimbSpeed = dosage;
            TextView tv_terrain_digital_level = (TextView) flight.requireView().findViewById(ResourceIds.tv_terrain_digital_level);
            Intrinsics.checkNotNullExpressionValue(tv_terrain_digital_level, "tv_terrain_digital_level");
            tv_terrain_digital_level.setText(name);
            ItemCallback<?> itemCallback = flight.getValueChangedListener();
            if (itemCallback != null) {
                itemCallback.onItem(0, null);
            }
        }
        // Dismissal happens whether or not the value changed.
        dialog.dismiss();
    }
}
