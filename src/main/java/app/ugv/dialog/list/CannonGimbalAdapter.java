/*
 * Menu list adapter whose rows show a title plus remove and edit buttons. createItemHolder
 * inflates each row and gives the holder the adapter's listener so that child clicks reach it.
 * bindItem looks up each child view once per holder through the holder's views map, then shows the
 * two buttons only for items that carry a tag.
 */
package app.ugv.dialog.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.menu.MenuAdapter;
import app.menu.MenuItem;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CannonGimbalAdapter extends MenuAdapter {
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.r_ugv_item_cannon_gimbal, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate");
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        // Without this the holder's child clicks would have no receiver.
        viewHolder.listener = this.listener;
        return viewHolder;
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder, int position, MenuItem item) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        if (item == null) {
            return;
        }

        int titleId = ViewIds.tv_cannon_gimbal_title;
        // A cached view is reused only when it is a TextView; otherwise it is found again and the
        // map entry is replaced.
        View title = rvHolder.views.get(titleId);
        if (title == null || !(title instanceof TextView)) {
            title = rvHolder.itemView.findViewById(titleId);
            rvHolder.views.put(titleId, title);
            Intrinsics.checkNotNullExpressionValue(title, "foundView");
        }
        ((TextView) title).setText(item.title);

        int removeId = ViewIds.btn_cannon_gimbal_remove;
        View removeView = rvHolder.views.get(removeId);
        if (removeView == null || !(removeView instanceof TextView)) {
            removeView = rvHolder.itemView.findViewById(removeId);
            rvHolder.views.put(removeId, removeView);
            Intrinsics.checkNotNullExpressionValue(removeView, "foundView");
        }
        TextView removeButton = (TextView) removeView;

        int editId = ViewIds.btn_cannon_gimbal_edit;
        View editView = rvHolder.views.get(editId);
        if (editView == null || !(editView instanceof TextView)) {
            editView = rvHolder.itemView.findViewById(editId);
            rvHolder.views.put(editId, editView);
            Intrinsics.checkNotNullExpressionValue(editView, "foundView");
        }
        TextView editButton = (TextView) editView;

        // Registers both buttons so that their clicks are reported as child clicks of this row.
        rvHolder.bindChildClick(removeId);
        rvHolder.bindChildClick(editId);

        // Both branches set visibility, 8 for GONE and 0 for VISIBLE, because a recycled holder
        // keeps the state of the item it showed before.
        if (item.getTag() == null) {
            removeButton.setVisibility(8);
            editButton.setVisibility(8);
        } else {
            removeButton.setVisibility(0);
            editButton.setVisibility(0);
        }
    }
}
