/*
 * Forwards a tap on a battery row's detail view to the owning adapter's item listener, along with
 * the holder's root view and the position captured when the row was bound.
 */
package app.battery.detail;

import android.view.View;
import app.ui.recycler.BaseViewHolder;

public final class BatteryItemClickListener implements View.OnClickListener {

    public final UgvBatteryItem owner;

    public final BaseViewHolder holder;

    public final int position;

    public BatteryItemClickListener(UgvBatteryItem owner, BaseViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // The listener is read at click time, so a listener set or cleared after binding still
        // applies; when it is null the click does nothing.
        if (owner.listener != null) {
            owner.listener.onItemClick(holder.itemView, position);
        }

    }
}
