/*
 * Binds the recorded points of a segment as numbered rows. Each number is colored by whether the
 * point carries a usable altitude: text color for a valid one, orange with a warning background
 * otherwise.
 */
package app.mapping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.mapping.model.RecordPoint;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentPointAdapter extends BaseListAdapter {
    public SegmentPointAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_segment_point);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Object item) {
        RecordPoint recordPoint = (RecordPoint) item;
        Intrinsics.checkNotNullParameter(holder, "rvHolder");
        if (recordPoint != null) {
            // The number view is cached in holder.views after its first findViewById, so later
            // binds of the same holder reuse it.
            int sequenceId = ResourceIds.tv_item_bound_point_sqe;
            View view = holder.views.get(sequenceId);
            if (view == null || !(view instanceof TextView)) {
                view = holder.itemView.findViewById(sequenceId);
                holder.views.put(sequenceId, view);
                Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            TextView textView = (TextView) view;
            // The number comes from indexOf, not from position, so each bind scans the list.
            // Points that are equal all show the number of the first match; for example, the third
            // distinct point shows "3".
            textView.setText(String.valueOf(items.indexOf(recordPoint) + 1));
            // Altitude counts as valid only when alt_valid is set and its magnitude exceeds 1e-5,
            // so an altitude of exactly 0.0 is treated as missing.
            boolean altitudeValid = true;
            if (!recordPoint.getAlt_valid() || !(Math.abs(recordPoint.getAltitude()) > 1.0E-5d)) {
                altitudeValid = false;
            }
            Context context = textView.getContext();
            if (altitudeValid) {
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textView.setTextColor(context.getResources().getColor(MappingColorRes.base_color_text));
                textView.setBackgroundResource(MappingDrawableRes.mapping_selector_item_point);
                return;
            }
            // Points without a valid altitude get orange text and the warning background instead
            // of the normal selector.
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setTextColor(context.getResources().getColor(MappingColorRes.base_color_orange));
            textView.setBackgroundResource(MappingDrawableRes.mapping_selector_item_point_warming);
        }
    }
}
