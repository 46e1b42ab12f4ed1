/*
 * Binds spot stages into rows showing the stage id, the spot radius and the altitude of the spot
 * center, both values formatted by the altitude formatter. A value that cannot be read is replaced
 * by the localized error string in red, while readable values use the text color. Text views are
 * cached in holder.views after their first lookup.
 */
package app.mapping.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.land.model.LandDetail;
import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnit;

import kotlin.jvm.internal.Intrinsics;

import units.format.defaults.AreaUnitConstants;

public final class SpotAdapter extends BaseListAdapter {
    public SpotAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_spot);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Object item) {
        // Binding goes ahead even for a null stage; that row shows "null" as its name and the
        // error text for both values.
        LandDetail.Stage stage = (LandDetail.Stage) item;
        Intrinsics.checkNotNullParameter(holder, "rvHolder");
        int nameId = ResourceIds.tv_item_spot_name;
        // A missing or non-TextView cache entry triggers findViewById, and the result is stored
        // for later binds of this holder.
        View nameFound = holder.views.get(nameId);
        if (nameFound == null || !(nameFound instanceof TextView)) {
            nameFound = holder.itemView.findViewById(nameId);
            holder.views.put(nameId, nameFound);
            Intrinsics.checkNotNullExpressionValue(nameFound, "foundView");
        }
        TextView textView = (TextView) nameFound;
        int radiusId = ResourceIds.tv_item_spot_radius;
        View radiusFound = holder.views.get(radiusId);
        if (radiusFound == null || !(radiusFound instanceof TextView)) {
            radiusFound = holder.itemView.findViewById(radiusId);
            holder.views.put(radiusId, radiusFound);
            Intrinsics.checkNotNullExpressionValue(radiusFound, "foundView");
        }
        TextView radiusView = (TextView) radiusFound;
        int altitudeId = ResourceIds.tv_item_spot_alt;
        View altitudeFound = holder.views.get(altitudeId);
        if (altitudeFound == null || !(altitudeFound instanceof TextView)) {
            altitudeFound = holder.itemView.findViewById(altitudeId);
            holder.views.put(altitudeId, altitudeFound);
            Intrinsics.checkNotNullExpressionValue(altitudeFound, "foundView");
        }
        TextView altitudeView = (TextView) altitudeFound;
        LandDetail.Stats stats;
        Double radius;
        // radius is null when the stage or its stats are null, and stats.radius may itself be
        // null. Each of these cases leads to the red error text below.
        if (stage != null && (stats = stage.stats) != null) {
            radius = stats.radius;
        } else {
            radius = null;
        }
        LandDetail.Stats altitudeStats;
        Double altitude;
        if (stage != null && (altitudeStats = stage.stats) != null) {
            altitude = altitudeStats.center.alt;
        } else {
            altitude = null;
        }
        // Radius and altitude are both shown through formatScaled of this formatter.
        AreaUnit areaUnit = AreaUnitConstants.getAltitudeFormatter();
        // String.valueOf on a null Long gives the text "null".
        textView.setText(String.valueOf(stage != null ? Long.valueOf(stage.id) : null));
        String string = textView.getResources().getString(StringResources.operation_common_error);
        Intrinsics.checkNotNullExpressionValue(string, "nameTv.resources.getStri\u2026g.operation_common_error)");
        radiusView.setText(radius == null ? string : areaUnit.formatScaled(radius));
        // The color follows the same null test as the text, so red always goes with the error
        // string.
        radiusView.setTextColor(radiusView.getResources().getColor(radius == null ? MappingColorRes.base_color_red : MappingColorRes.base_color_text));
        // a missing altitude or one below Integer.MIN_VALUE shows the error text in red
        altitudeView.setText((altitude == null || altitude.doubleValue() < Integer.MIN_VALUE) ? string : areaUnit.formatScaled(altitude));
        // This color test repeats the text test above. For example, an altitude of -3.0E9 is below
        // Integer.MIN_VALUE, so it shows the error string in red.
        Resources resources = altitudeView.getResources();
        int altitudeColor = MappingColorRes.base_color_red;
        if (!(altitude == null || altitude.doubleValue() < Integer.MIN_VALUE)) {
            altitudeColor = MappingColorRes.base_color_text;
        }
        altitudeView.setTextColor(resources.getColor(altitudeColor));
    }
}
