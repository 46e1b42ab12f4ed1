/*
 * Shows each LandDetail.Sector as a row with its id and the area enclosed by its recorded points.
 * The name, size and more-button views are fetched through the holder's cache. Which formatter
 * builds the label depends on size: above 700 the area goes through the default unit's
 * formatFromStandard, otherwise through the square-metre unit's format. The size text then gets a
 * colour list: primary when selected, red for an area of zero or less, and the normal text colour
 * otherwise. A null sector sets nothing on the row.
 */
package app.mapping.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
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

public final class ObstacleItemAdapter extends BaseListAdapter {
    public ObstacleItemAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_obstacle);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        LandDetail.Sector sector = (LandDetail.Sector) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // Everything below, including the view lookups, runs only for a non-null sector.
        if (sector != null) {
            View itemView = baseViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
            Context context = itemView.getContext();
            // each view is taken from the holder's cache, or looked up and cached
            int tv_item_barrier_name = ResourceIds.tv_item_barrier_name;
            View nameView = baseViewHolder.views.get(tv_item_barrier_name);
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = baseViewHolder.itemView.findViewById(tv_item_barrier_name);
                baseViewHolder.views.put(tv_item_barrier_name, nameView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
            }
            TextView nameText = (TextView) nameView;
            int tv_item_barrier_size = ResourceIds.tv_item_barrier_size;
            View sizeView = baseViewHolder.views.get(tv_item_barrier_size);
            if (sizeView == null || !(sizeView instanceof TextView)) {
                sizeView = baseViewHolder.itemView.findViewById(tv_item_barrier_size);
                baseViewHolder.views.put(tv_item_barrier_size, sizeView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeView, "foundView");
            }
            TextView sizeText = (TextView) sizeView;
            int ib_item_barrier_more = ResourceIds.ib_item_barrier_more;
            View moreView = baseViewHolder.views.get(ib_item_barrier_more);
            // The more button is looked up and cached the same way, with ImageButton as the
            // expected type.
            if (moreView == null || !(moreView instanceof ImageButton)) {
                moreView = baseViewHolder.itemView.findViewById(ib_item_barrier_more);
                baseViewHolder.views.put(ib_item_barrier_more, moreView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(moreView, "foundView");
            }
            ImageButton imageButton = (ImageButton) moreView;
            // The id is shown as plain text through String.valueOf.
            nameText.setText(String.valueOf(sector.id));
            double areaSize = GeometryUtils.areaOf(sector.recordPoints);
            AreaUnit areaUnit = AreaUnits.getDefault();
            // larger areas use the default unit, smaller ones square metres
            String sizeLabel;
            // Example: an area of 1000 is formatted in the default unit, while 700 itself and 250
            // both go to the square-metre unit.
            if (areaSize > 700) {
                sizeLabel = areaUnit.formatFromStandard(areaSize);
                // The Kotlin check throws a NullPointerException if the formatter returns null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeLabel, "defaultAreaUnit.formatFromStandard(areaSize)");
            } else {
                sizeLabel = AreaUnits.squareMeter.format(areaSize);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeLabel, "AreaUnits.squareMeter.format(areaSize)");
            }
            sizeText.setText(sizeLabel);
            // an empty area is shown in red
            if (areaSize <= 0) {
                // An area of zero, or a negative one from the geometry, gets red as the unselected
                // colour; selected rows still use the primary colour.
                int[][] states = {{android.R.attr.state_selected}, new int[0]};
                int[] colors = new int[2];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                colors[0] = context.getResources().getColor(MappingColorRes.mapping_primary);
                colors[1] = context.getResources().getColor(MappingColorRes.base_color_red);
                sizeText.setTextColor(new ColorStateList(states, colors));
                return;
            }
            // Recycled rows are repainted here, so a row that earlier showed red goes back to the
            // text colour.
            int[][] states = {{android.R.attr.state_selected}, new int[0]};
            int[] colors = new int[2];
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            colors[0] = context.getResources().getColor(MappingColorRes.mapping_primary);
            colors[1] = context.getResources().getColor(MappingColorRes.base_color_text);
            sizeText.setTextColor(new ColorStateList(states, colors));
        }
    }
}
