package app.recycler.widget;

import android.view.View;

/**
 * Receives the tapped child view and the position RecyclerItemClickListener looked up for it.
 */
public abstract class ItemClickListener {
    /**
     * 单击
     *
     * @param view
     * @param pos
     */
    public abstract void onItemClick(View view, int pos);
}
