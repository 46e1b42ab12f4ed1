/*
 * Shows each LandDetail.Sample as one row whose only text is the sample id, read through the
 * holder's cached view lookup.
 */
package app.mapping.adapter;

import android.view.View;
import android.widget.TextView;

import app.land.model.LandDetail;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

public final class MarkerItemAdapter extends BaseListAdapter {
    public MarkerItemAdapter() {
        super(com.ralranix.agri.mapping.R.layout.mapping_item_marker);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        // The element is cast to Sample; a null element is allowed and is passed on to
        // String.valueOf without an id.
        LandDetail.Sample sample = (LandDetail.Sample) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // the view is taken from the holder's cache, or looked up and cached
        int tv_v4_item_marker_name = ResourceIds.tv_v4_item_marker_name;
        View nameView = baseViewHolder.views.get(tv_v4_item_marker_name);
        // Only a cache miss, or a cached view that is not a TextView, triggers findViewById, and
        // the result is stored for the next bind.
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = baseViewHolder.itemView.findViewById(tv_v4_item_marker_name);
            baseViewHolder.views.put(tv_v4_item_marker_name, nameView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
        }
        ((TextView) nameView).setText(String.valueOf(sample != null ? Long.valueOf(sample.id) : null));
    }
}
