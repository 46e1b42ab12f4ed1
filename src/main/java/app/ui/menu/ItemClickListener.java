/*
 * Connects a row view's click to whatever item listener is assigned when the click happens.
 */
package app.ui.menu;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MenuItem item;

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener assigned by a builder after construction still
        // receives clicks.
        MenuItem.OnItemClickListener itemClickListener = item.itemClickListener;
        if (itemClickListener != null)
            itemClickListener.onItemClick(item);
    }

    public ItemClickListener(MenuItem item) {
        this.item = item;
    }
}
