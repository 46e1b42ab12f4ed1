/*
 * Handles a pick from a bottom sheet list of terrain radar levels for the flight option dialog.
 * The picked position becomes a radar level. Only a level different from the option's current one
 * is stored, shown through the dialog's getRadarLevelText in its terrain level view, and announced
 * through the optional value-changed callback with index 0 and a null item. The sheet is dismissed
 * in both cases.
 */
package app.uav.route.option.listener;

import android.view.View;
import android.widget.TextView;

import callback.ui.ItemCallback;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteFlightOptionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TerrainLevelClickListener implements BaseQuickAdapter.OnItemClickListener {
            public final VectorRouteFlightOptionDialog dialog;
            public final BottomSheetDialog bottomSheet;

            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int radarLevel;
            // Positions 0 to 3 map to radar levels 1 to 4. Any other position falls back to 2, the
            // same as position 1.
            switch (position) {
                case 0:
                    radarLevel = 1;
                    break;
                case 1:
                    radarLevel = 2;
                    break;
                case 2:
                    radarLevel = 3;
                    break;
                case 3:
                    radarLevel = 4;
                    break;
                default:
                    radarLevel = 2;
                    break;
            }
                if (dialog.getOption().terrain.radarLevel != radarLevel) {
                    this.dialog.getOption().terrain.radarLevel = radarLevel;
                    TextView textView = (TextView) dialog.requireView().findViewById(ResourceIds.tv_terrain_level);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_terrain_level");
                    textView.setText(dialog.getRadarLevelText(radarLevel));
                    ItemCallback itemCallback = this.dialog.valueChangedListener;
                    if (itemCallback != null) {
                        itemCallback.onItem(0, null);
                    }
                }
                // Dismissal sits outside the change check, so picking the level already set still
                // closes the sheet.
                bottomSheet.dismiss();
            }

            public TerrainLevelClickListener(VectorRouteFlightOptionDialog vectorRouteFlightOptionDialog, BottomSheetDialog bottomSheetDialog) {
                dialog = vectorRouteFlightOptionDialog;
                bottomSheet =  bottomSheetDialog;
            }

        }
