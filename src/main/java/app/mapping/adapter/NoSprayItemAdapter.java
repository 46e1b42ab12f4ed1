/*
 * Shows each LandDetail.Track as a row with its id and the area enclosed by its recorded points.
 * The area comes from GeometryUtils, is multiplied by the default unit's scale factor and is
 * printed with at most two decimals and no grouping. The text colour is a two-state list: the
 * primary colour while the row is selected, otherwise red for an area of zero or less and the
 * normal text colour for a positive area. A null track sets nothing on the row.
 */
package app.mapping.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import app.land.model.LandDetail;
import app.map.geometry.GeometryUtils;
import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import java.text.NumberFormat;

public final class NoSprayItemAdapter extends BaseListAdapter {
    public NoSprayItemAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_no_spray);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        LandDetail.Track track = (LandDetail.Track) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // The views are fetched and filled only when there is a track to show.
        if (track != null) {
            View itemView = baseViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
            Context context = itemView.getContext();
            // each view is taken from the holder's cache, or looked up and cached
            int tv_nospray_item_name = ResourceIds.tv_nospray_item_name;
            View nameView = baseViewHolder.views.get(tv_nospray_item_name);
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = baseViewHolder.itemView.findViewById(tv_nospray_item_name);
                baseViewHolder.views.put(tv_nospray_item_name, nameView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
            }
            TextView nameText = (TextView) nameView;
            int tv_nospray_item_size = ResourceIds.tv_nospray_item_size;
            View sizeView = baseViewHolder.views.get(tv_nospray_item_size);
            if (sizeView == null || !(sizeView instanceof TextView)) {
                sizeView = baseViewHolder.itemView.findViewById(tv_nospray_item_size);
                baseViewHolder.views.put(tv_nospray_item_size, sizeView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeView, "foundView");
            }
            TextView sizeText = (TextView) sizeView;
            nameText.setText(String.valueOf(track.id));
            // Computed once and used both for the label and for the colour choice below.
            double areaSize = GeometryUtils.areaOf(track.recordPoints);
            AreaUnit areaUnit = AreaUnits.getDefault();
            // A fresh NumberFormat for the default locale is built on each bind; with these
            // settings 1234.567 is formatted as 1234.57, with no grouping separators.
            NumberFormat numberInstance = NumberFormat.getNumberInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(numberInstance, "numberFormat");
            numberInstance.setMaximumFractionDigits(2);
            numberInstance.setGroupingUsed(false);
            // The raw area is multiplied by scaleFactor before it is formatted; the flag 1 is
            // passed through unchanged.
            sizeText.setText(areaUnit.formatWithFlags(Double.valueOf(areaUnit.scaleFactor * areaSize), numberInstance, 1));
            // an empty area is shown in red
            if (areaSize <= 0) {
                // Order matters in a ColorStateList: the selected state is tested first, and the
                // empty set after it matches every other state.
                int[][] states = {{android.R.attr.state_selected}, new int[0]};
                int[] colors = new int[2];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                colors[0] = context.getResources().getColor(MappingColorRes.mapping_primary);
                colors[1] = context.getResources().getColor(MappingColorRes.base_color_red);
                sizeText.setTextColor(new ColorStateList(states, colors));
                return;
            }
            // The positive branch sets a colour as well, so a recycled row that was shown in red
            // does not stay red.
            int[][] states = {{android.R.attr.state_selected}, new int[0]};
            int[] colors = new int[2];
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            colors[0] = context.getResources().getColor(MappingColorRes.mapping_primary);
            colors[1] = context.getResources().getColor(MappingColorRes.base_color_text);
            sizeText.setTextColor(new ColorStateList(states, colors));
        }
    }
}
