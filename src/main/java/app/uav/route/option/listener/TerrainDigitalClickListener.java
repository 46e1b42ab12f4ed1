/*
 * Handles a pick from a bottom sheet list of terrain climb speed levels for the flight option
 * dialog. The picked position maps to a dsmClimbSpeed coefficient and a localized label. Only when
 * the coefficient differs from the option's current value does the handler update the option, show
 * the label in the dialog's terrain text view and fire the dialog's value-changed callback. The
 * bottom sheet is dismissed whether or not anything changed.
 */
package app.uav.route.option.listener;

import android.view.View;
import android.widget.TextView;

import callback.ui.ItemCallback;
import app.common.ResUtils;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteFlightOptionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TerrainDigitalClickListener implements BaseQuickAdapter.OnItemClickListener {
            public final VectorRouteFlightOptionDialog dialog;
            public final BottomSheetDialog bottomSheet;

            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                double coe;
                // This first label survives only through the default branch. An unexpected
                // position therefore behaves like position 1, with coefficient 1.5 and the mid
                // label.
                String msg = ResUtils.getString(StringResources.p_uav_common_mid);
                switch (position) {
                    case 0:
                        coe = 1.0d;
                        msg = ResUtils.getString(StringResources.p_uav_common_low);
                        break;
                    case 1:
                        coe = 1.5d;
                        msg = ResUtils.getString(StringResources.p_uav_common_mid);
                        break;
                    case 2:
                        coe = 2.0d;
                        msg = ResUtils.getString(StringResources.p_uav_common_high);
                        break;
                    default:
                        coe = 1.5d;
                        break;
                }


                // Exact double comparison: re-picking the current level leaves the option, label
                // and listener untouched, yet the sheet still closes below.
                if (dialog.getOption().terrain.dsmClimbSpeed != coe) {
                    this.dialog.getOption().terrain.dsmClimbSpeed = coe;
                    TextView textView = (TextView) dialog.requireView().findViewById(ResourceIds.tv_terrain_digital_level);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_terrain_digital_level");
                    textView.setText(msg);
                    ItemCallback itemCallback = this.dialog.valueChangedListener;
                    if (itemCallback != null) {
                        // The listener is optional, hence the null check. It is called with index
                        // 0 and a null item, carrying no detail of what changed.
                        itemCallback.onItem(0, null);
                    }
                }
                bottomSheet.dismiss();
            }

            public TerrainDigitalClickListener(VectorRouteFlightOptionDialog vectorRouteFlightOptionDialog, BottomSheetDialog bottomSheetDialog) {
                dialog = vectorRouteFlightOptionDialog;
                bottomSheet =  bottomSheetDialog;
            }

        }
