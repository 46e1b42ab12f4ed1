/*
 * Passes a view click on to the item's current listener, read on every click; a click with no
 * listener set does nothing.
 */
package app.bottomsheet;

import android.view.View;

// 底栏单项点击监听器
public final class ItemClickListener implements View.OnClickListener {
    public final BottomSheetItem item;

    @Override
    public final void onClick(View v) {

        BottomSheetItem.OnItemClickListener listener = this.item.listener;

        if (listener != null) {

            listener.onItemClick(this.item);
        }
    }

    public ItemClickListener(BottomSheetItem item) {
        this.item = item;
    }
}
