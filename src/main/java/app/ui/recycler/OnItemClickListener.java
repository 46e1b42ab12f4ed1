/*
 * Receives item clicks, child-view clicks and long clicks with the adapter position;
 * onItemLongClick returns whether the long click was consumed.
 */
package app.ui.recycler;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onChildClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
