/*
 * Shows each recorded boundary point's one-based sequence number in a single TextView per row.
 */
package app.mapping.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.mapping.model.RecordPoint;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

public final class BoundPointAdapter extends BaseListAdapter<RecordPoint> {
    public BoundPointAdapter() {
        super(LayoutRes.mapping_item_bound_point);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, RecordPoint recordPoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        if (recordPoint != null) {
            // The number comes from items.indexOf(recordPoint) plus 1, not from position i. Two
            // equal points therefore both show the first match's number, and a point not found in
            // items shows 0.
            int sequenceId = ResourceIds.tv_item_bound_point_sqe;
            View view = baseViewHolder.views.get(sequenceId);
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(sequenceId);
                baseViewHolder.views.put(sequenceId, view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            ((TextView) view).setText(String.valueOf(this.items.indexOf(recordPoint) + 1));
        }
    }
}
