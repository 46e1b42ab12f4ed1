/*
 * Binds each LandDetail.Stage of a land into a segment row showing its id, its number of recorded
 * points and its length. Row text views are looked up once per holder and then kept in
 * holder.views. The points button is registered for child clicks on every bind. Length is scaled
 * by the altitude formatter's scaleFactor and printed with a shared NumberFormat limited to one
 * fraction digit without grouping. A length of zero or less turns length and count red; otherwise
 * both get a color list that switches by view state.
 */
package app.mapping.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import units.format.defaults.AreaUnitConstants;

public final class SegmentAdapter extends BaseListAdapter {
    /**
     * Supplies both the scale factor and the formatting used for segment length in bindItem.
     */
    public final AreaUnit valueFormatter = AreaUnitConstants.getAltitudeFormatter();

    /**
     * Shared by every bind and configured only once, in the constructor.
     */
    public final NumberFormat numberFormat;

    public SegmentAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_segment);
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        this.numberFormat = numberInstance;
        Intrinsics.checkNotNullExpressionValue(numberInstance, "numberFormat");
        // With at most one fraction digit and grouping off, a length of 1234.56 prints as 1234.6
        // rather than 1,234.56.
        numberInstance.setMaximumFractionDigits(1);
        Intrinsics.checkNotNullExpressionValue(numberInstance, "numberFormat");
        numberInstance.setGroupingUsed(false);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Object item) {
        LandDetail.Stage stage = (LandDetail.Stage) item;
        Intrinsics.checkNotNullParameter(holder, "rvHolder");
        // Registered before the null check, so even a row bound with a null stage gets the click
        // binding.
        holder.bindChildClick(ResourceIds.btn_mapping_segment_item_points);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
        Context context = itemView.getContext();
        if (stage != null) {
            int nameId = ResourceIds.tv_leg_item_name;
            // Cache lookup: a missing or non-TextView entry triggers findViewById and stores the
            // result, so later binds of the same holder skip the search.
            View nameFound = holder.views.get(nameId);
            if (nameFound == null || !(nameFound instanceof TextView)) {
                nameFound = holder.itemView.findViewById(nameId);
                holder.views.put(nameId, nameFound);
                Intrinsics.checkNotNullExpressionValue(nameFound, "foundView");
            }
            TextView nameView = (TextView) nameFound;
            int lengthId = ResourceIds.tv_leg_item_length;
            View lengthFound = holder.views.get(lengthId);
            if (lengthFound == null || !(lengthFound instanceof TextView)) {
                lengthFound = holder.itemView.findViewById(lengthId);
                holder.views.put(lengthId, lengthFound);
                Intrinsics.checkNotNullExpressionValue(lengthFound, "foundView");
            }
            TextView lengthView = (TextView) lengthFound;
            int countId = ResourceIds.tv_leg_item_num;
            View countFound = holder.views.get(countId);
            if (countFound == null || !(countFound instanceof TextView)) {
                countFound = holder.itemView.findViewById(countId);
                holder.views.put(countId, countFound);
                Intrinsics.checkNotNullExpressionValue(countFound, "foundView");
            }
            TextView countView = (TextView) countFound;
            long stageId = stage.id;
            int size = stage.recordPoints.size();
            double mean = stage.stats.length;
            nameView.setText(String.valueOf(stageId));
            Locale locale = Locale.CHINA;
            String string = context.getString(StringResources.mapping_survey_segment_num);
            // Locale.CHINA fixes number formatting regardless of device locale. For example, 5
            // points yield " / 5" followed by the segment-count suffix.
            String format = String.format(locale, " / %d%s", Arrays.copyOf(new Object[]{Integer.valueOf(size), string}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            countView.setText(format);
            AreaUnit areaUnit = this.valueFormatter;
            // The shown length is mean times scaleFactor, formatted with numberFormat and flag 1.
            lengthView.setText(areaUnit.formatWithFlags(Double.valueOf(areaUnit.scaleFactor * mean), this.numberFormat, 1));
            // A length of zero or less turns both fields red and returns before the state-based
            // colors are set.
            if (mean <= 0.0d) {
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Resources resources = context.getResources();
                int red = MappingColorRes.base_color_red;
                lengthView.setTextColor(resources.getColor(red));
                countView.setTextColor(context.getResources().getColor(red));
                return;
            }
            // The first state set selects the primary color. The empty set matches every other
            // state and gives the text color.
            int[][] states = {new int[]{16842913}, new int[0]};
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ColorStateList colorStateList = new ColorStateList(states, new int[]{context.getResources().getColor(MappingColorRes.mapping_primary), context.getResources().getColor(MappingColorRes.base_color_text)});
            lengthView.setTextColor(colorStateList);
            countView.setTextColor(colorStateList);
        }
    }
}
