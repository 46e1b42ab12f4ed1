/*
 * Lists Route2 regions as a '#'-prefixed id next to an area text, using a plain BaseListAdapter
 * with the region layout. The area unit is taken from AreaUnits at construction and kept in a
 * public field, which bindItem reads on every bind.
 */
package app.mapping.adapter;

import android.view.View;
import android.widget.TextView;

import app.land.model.Route2;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

public final class LandRegionAdapter extends BaseListAdapter {
    /**
     * Replacing this unit affects only rows bound afterwards; rows already on screen keep their
     * old text until they are bound again.
     */
    public AreaUnit areaUnit;

    public LandRegionAdapter() {
        super(LayoutRes.mapping_item_land_region);
        AreaUnit defaultUnit = AreaUnits.getDefault();
        // Throws if AreaUnits has no default unit, so the adapter cannot be built without one.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultUnit, "AreaUnits.getDefault()");
        areaUnit = defaultUnit;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        Route2 route2 = (Route2) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // each view is taken from the holder's cache, or looked up and cached
        int tv_item_land_region_id = ResourceIds.tv_item_land_region_id;
        View idView = baseViewHolder.views.get(tv_item_land_region_id);
        // A missing or wrongly typed cache entry is looked up again and stored for later binds.
        if (idView == null || !(idView instanceof TextView)) {
            idView = baseViewHolder.itemView.findViewById(tv_item_land_region_id);
            baseViewHolder.views.put(tv_item_land_region_id, idView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(idView, "foundView");
        }
        TextView idText = (TextView) idView;
        int tv_item_land_region_area_size = ResourceIds.tv_item_land_region_area_size;
        View areaView = baseViewHolder.views.get(tv_item_land_region_area_size);
        if (areaView == null || !(areaView instanceof TextView)) {
            areaView = baseViewHolder.itemView.findViewById(tv_item_land_region_area_size);
            baseViewHolder.views.put(tv_item_land_region_area_size, areaView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(areaView, "foundView");
        }
        TextView areaText = (TextView) areaView;
        idText.setText(new StringBuilder().append('#').append(route2 != null ? Long.valueOf(route2.id) : null).toString());
        // The stored areaSize is converted from the standard unit into areaUnit; a null region is
        // shown as an area of 0.0 in that unit.
        areaText.setText(this.areaUnit.formatFromStandard(Double.valueOf(route2 != null ? route2.areaSize : 0.0d)));
    }
}
