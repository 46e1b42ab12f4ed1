/*
 * Binds RTKStation items into list rows. Each row shows the name, a work-mode description with the
 * station id, the distance from the vehicle's current position, the altitude, a signal rating from
 * sim_rssi, and a private or public label. Selection is kept in a SparseBooleanArray keyed by
 * adapter position; it drives the row's selected state and the apply button, and it is cleared
 * whenever new data replaces the list.
 */
package app.ugv.dialog.list;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.View;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.geo.measure.GeoMath;
import app.resources2.ColorIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ugv.chart.ModuleNames;
import app.util.NumberFormats;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralranix.agri.operation.ugv.r.common.rtk.CloudStationDialog;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding casts this adapter to CloudStationDialog.RTKStationAdapter, so any other subclass fails
 * with ClassCastException on its first bind.
 */
public abstract class StationListAdapter<T> extends BaseQuickAdapter {
    public final MutableLiveData<ArrayList<Integer>> selectionLiveData = new MutableLiveData<>();
    /**
     * Keys are adapter positions, so entries are only valid for the list they were set against.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    public int selectionMode = 1;

    /**
     * No initial data is given; items arrive through setNewData.
     */
    public StationListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (item != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "vh.itemView");
            // A position missing from the map reads as false, so rows start unselected.
            itemView.setSelected(this.selectedItems.get(holder.getAdapterPosition()));
            boolean selected = this.selectedItems.get(holder.getAdapterPosition(), false);
            CloudStationDialog.RTKStationAdapter stationAdapter = (CloudStationDialog.RTKStationAdapter) this;
            RTKStation station = (RTKStation) item;
            Intrinsics.checkNotNullParameter(holder, "vh");
            Intrinsics.checkNotNullParameter(station, "item");
            String type;
            // Only the value 1 counts as private; every other value shows the public label.
            if (station.is_private() == 1) {
                type = stationAdapter.getDialog().getString(StringResources.r_ugv_station_type_private);
            } else {
                type = stationAdapter.getDialog().getString(StringResources.r_ugv_station_type_public);
            }

            Intrinsics.checkNotNullExpressionValue(type, "if (item.is_private==1) …_ugv_station_type_public)");
            String distance = "[String Error]";
            // 1 when the distance is unknown or beyond 50 km; the distance text is then shown in red
            int errorFlag;
            // If either coordinate is exactly 0.0, the station counts as having no position and
            // the unknown-distance text is shown.
            if (station.getLat() != 0.0 && station.getLng() != 0.0) {
                // The reference point is the latitude and longitude returned by the controller's
                // getFlightMode().
                UavPosition position = stationAdapter.getDialog().getUgvController().getFlightMode();
                double meters = GeoMath.distance(new LatLng(position.latitude, position.longitude), new LatLng(station.getLat(), station.getLng()));
                // Distances up to and including 50000 m are shown with a unit; anything larger
                // shows the exceed text instead.
                if (!(meters > 50000)) {
                    // Above 1000 m the value is shown in km: 2345 m gives formatOneDecimal(2.345)
                    // followed by the km unit text. Exactly 1000 m stays in metres.
                    if (meters > 1000) {
                        StringBuilder builder = new StringBuilder().append(NumberFormats.formatOneDecimal(meters / 1000.0));
                        int resId = StringResources.r_ugv_common_km;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }

                            String value = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(value, "resources.getString(resId)");
                            distance = value;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The distance variable first holds the unit text, or "[String Error]" if
                        // the lookup failed, and is then replaced by number plus unit.
                        distance = builder.append(distance).toString();
                    } else {
                        // 800 m gives formatWhole(800) followed by the metre unit text.
                        StringBuilder builder = new StringBuilder().append(NumberFormats.formatWhole(meters));
                        int resId = StringResources.r_ugv_common_m;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }

                            String value = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(value, "resources.getString(resId)");
                            distance = value;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        distance = builder.append(distance).toString();
                    }
                    errorFlag = 0;
                } else {
                    int resId = StringResources.r_ugv_common_exceed;
                    // 50 is inserted into the exceed text, matching the 50000 m limit above.
                    Object[] formatArgs = new Object[]{50};
                    Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }

                        String value = resources.getString(resId, Arrays.copyOf(formatArgs, 1));
                        Intrinsics.checkNotNullExpressionValue(value, "resources.getString(resId, *formatArgs)");
                        distance = value;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    errorFlag = 1;
                }
            } else {
                int resId = StringResources.r_ugv_gnss_unknown_distance;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }

                    String value = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(value, "resources.getString(resId)");
                    distance = value;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                errorFlag = 1;
            }

            // Name and description come first; the distance and signal texts are wrapped in their
            // label formats below.
            holder.setText(ViewIds.tv_name, station.getName());
            int descriptionId = ViewIds.tv_description;
            StringBuilder description = new StringBuilder();
            // 1 is fixed station, 2 mobile station, 3 surveyor. Any other code shows the work-mode
            // label followed by the number, for example the label then 7.
            int workMode = station.getWork_mode();
            if (workMode != 1) {
                if (workMode != 2) {
                    if (workMode != 3) {
                        description.append(ModuleNames.resourceString(StringResources.r_ugv_info_spray_workmode));
                        description.append(workMode);
                    } else {
                        description.append(ModuleNames.resourceString(StringResources.r_ugv_common_surveyor));
                    }
                } else {
                    description.append(ModuleNames.resourceString(StringResources.r_ugv_common_mobile_station));
                }
            } else {
                description.append(ModuleNames.resourceString(StringResources.r_ugv_common_fixed_station));
            }

            // Work mode 2 with station id 17 yields the mobile-station label followed by "  #17".
            description.append("  #");
            description.append(station.getStation_id());
            holder.setText(descriptionId, description.toString());
            int distanceId = ViewIds.tv_distance;
            holder.setText(distanceId, ResUtils.getFormattedString(StringResources.r_ugv_common_distance, distance));
            // Red marks an unknown or out-of-range distance; otherwise the light text colour is
            // used.
            holder.setTextColor(distanceId, ResUtils.getColor(errorFlag != 0 ? ColorIds.base_color_red : ColorIds.r_ugv_text_light));
            Object[] altitudeArgs = new Object[]{NumberFormats.formatOneDecimal(station.getAlt())};
            holder.setText(ViewIds.tv_altitude, ResUtils.getFormattedString(StringResources.r_ugv_common_altitude, altitudeArgs));
            int simRssi = station.getSim_rssi();
            String signal;
            // Bands: 0–7 very bad, 8–15 bad, 16–23 normal, and 24 or more good.
            if (0 <= simRssi && 7 >= simRssi) {
                signal = ModuleNames.resourceString(StringResources.r_ugv_common_very_bad);
            } else if (8 <= simRssi && 15 >= simRssi) {
                signal = ModuleNames.resourceString(StringResources.r_ugv_common_bad);
            } else if (16 <= simRssi && 23 >= simRssi) {
                signal = ModuleNames.resourceString(StringResources.r_ugv_common_normal);
            } else if (simRssi >= 24) {
                signal = ModuleNames.resourceString(StringResources.r_ugv_common_good);
            } else {
                // Negative values have no band and are shown raw, so -3 becomes "(-3)".
                signal = "(" + simRssi + ')';
            }

            holder.setText(ViewIds.tv_rssi, ResUtils.getFormattedString(StringResources.r_ugv_common_signal, new Object[]{signal}));
            holder.setText(ViewIds.tv_type, type);
            int applyId = ViewIds.btn_apply;
            // The apply button's visibility follows whether this position is selected, and its
            // clicks are reported as child clicks of the adapter.
            holder.setGone(applyId, selected);
            holder.addOnClickListener(applyId);
        }
    }

    /**
     * The selection is cleared after the list is replaced, because old positions would otherwise
     * mark unrelated new rows.
     */
    @Override
    public void setNewData(List list) {
        super.setNewData(list);
        this.selectedItems.clear();
    }
}
