/*
 * Fills each row of a list of TaskParams items describing a station. The row shows the mode as the
 * id, the label as the name, a private or public type label, a distance string and a
 * signal-strength icon with its level in dBm. The holder's views cache is cleared at the start of
 * every bind, so each lookup below always calls findViewById. The type label uses
 * ResUtils.resources with a "[String Error]" fallback. The distance label uses the item view's
 * context.
 */
package app.mapping.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import app.land.model.TaskParams;
import app.common.ResUtils;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import app.unit.AreaUnit;
import app.unit.LengthUnits;

public final class CloudStationAdapter extends BaseListAdapter<TaskParams> {
    public CloudStationAdapter() {
        super(LayoutRes.mapping_item_cloud_station);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, TaskParams taskParams) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // After this clear, the cache-hit branch of each lookup never runs, so the views are found
        // again on every bind.
        baseViewHolder.views.clear();
        int stationIdId = ResourceIds.tv_item_cloud_station_id;
        View view = baseViewHolder.views.get(stationIdId);
        if (view == null || !(view instanceof TextView)) {
            view = baseViewHolder.itemView.findViewById(stationIdId);
            baseViewHolder.views.put(stationIdId, view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "foundView");
        }
        TextView textView = (TextView) view;
        int stationNameId = ResourceIds.tv_item_cloud_station_name;
        View view2 = baseViewHolder.views.get(stationNameId);
        if (view2 == null || !(view2 instanceof TextView)) {
            view2 = baseViewHolder.itemView.findViewById(stationNameId);
            baseViewHolder.views.put(stationNameId, view2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "foundView");
        }
        TextView textView2 = (TextView) view2;
        int distanceId = ResourceIds.tv_item_cloud_station_distance;
        View view3 = baseViewHolder.views.get(distanceId);
        if (view3 == null || !(view3 instanceof TextView)) {
            view3 = baseViewHolder.itemView.findViewById(distanceId);
            baseViewHolder.views.put(distanceId, view3);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "foundView");
        }
        TextView textView3 = (TextView) view3;
        int rssiIconId = ResourceIds.iv_item_cloud_station_sim_rssi;
        View view4 = baseViewHolder.views.get(rssiIconId);
        if (view4 == null || !(view4 instanceof ImageView)) {
            view4 = baseViewHolder.itemView.findViewById(rssiIconId);
            baseViewHolder.views.put(rssiIconId, view4);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "foundView");
        }
        ImageView imageView = (ImageView) view4;
        int rssiTextId = ResourceIds.tv_item_cloud_station_sim_rssi;
        View view5 = baseViewHolder.views.get(rssiTextId);
        if (view5 == null || !(view5 instanceof TextView)) {
            view5 = baseViewHolder.itemView.findViewById(rssiTextId);
            baseViewHolder.views.put(rssiTextId, view5);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view5, "foundView");
        }
        TextView textView4 = (TextView) view5;
        int typeId = ResourceIds.tv_type;
        View view6 = baseViewHolder.views.get(typeId);
        if (view6 == null || !(view6 instanceof TextView)) {
            view6 = baseViewHolder.itemView.findViewById(typeId);
            baseViewHolder.views.put(typeId, view6);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view6, "foundView");
        }
        TextView textView5 = (TextView) view6;
        // A null item or a null visible flag makes checkNotNull throw, so both are preconditions
        // for binding.
        Boolean visible = taskParams != null ? taskParams.visible : null;
        kotlin.jvm.internal.Intrinsics.checkNotNull(visible);
        String typeText;
        // A true visible flag maps to the private label and false maps to the public label.
        if (visible) {
            int resId = StringResources.mapping_station_type_private;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                typeText = resources.getString(resId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typeText, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                typeText = "[String Error]";
            }
        } else {
            int resId = StringResources.mapping_station_type_public;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                typeText = resources.getString(resId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typeText, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                typeText = "[String Error]";
            }
        }
        textView5.setText(typeText);
        textView.setText(String.valueOf(taskParams.mode));
        textView2.setText(taskParams.label);
        // The default length unit is held in an AreaUnit-typed variable. The ratio is multiplied
        // by its factor before formatting.
        AreaUnit lengthUnit = LengthUnits.getDefault();
        // The format uses the default locale and is limited to no fraction digits and no grouping
        // separators before formatWithFlags receives it.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(numberInstance, "numberFormat");
        numberInstance.setMaximumFractionDigits(0);
        numberInstance.setGroupingUsed(false);
        String distance = lengthUnit.formatWithFlags(taskParams.ratio * lengthUnit.getFactor(), numberInstance, 1);
        Object[] args = new Object[2];
        View itemView = baseViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
        args[0] = itemView.getContext().getString(StringResources.mapping_common_distance);
        args[1] = distance;
        // The distance caption and value are joined with no separator between them.
        String distanceText = String.format("%s%s", Arrays.copyOf(args, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distanceText, "java.lang.String.format(format, *args)");
        textView3.setText(distanceText);
        // This icon survives only when level is 32 or more. For any lower level, including
        // negative values, the checks below replace it.
        if (taskParams.enabled) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_rssi_0);
        } else {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_rssi_1);
        }
        int i2 = taskParams.level;
        // For example, level 20 gives "20dBm" and falls into the range below 24.
        String format = String.format(Locale.getDefault(), "%ddBm", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        textView4.setText(format);
        // The ranges are 0 for signal_0, negatives and 1 to 7 for signal_1, 8 to 15 for signal_2,
        // 16 to 23 for signal_3 and 24 to 31 for signal_4.
        if (i2 == 0) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_signal_0);
        } else if (i2 < 8) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_signal_1);
        } else if (i2 < 16) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_signal_2);
        } else if (i2 < 24) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_signal_3);
        } else if (i2 < 32) {
            imageView.setImageResource(MappingDrawableRes.mapping_ic_signal_4);
        }
    }
}
