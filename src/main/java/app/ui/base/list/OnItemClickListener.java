/*
 * Receives a tapped RecyclerView child view and its layout position.
 */
package app.ui.base.list;

import android.view.View;

public abstract class OnItemClickListener {

    public abstract void onItemClick(View child, int position);

}
