/*
 * Holds the steps of a step bar and tracks one selected index; select restamps each item's state
 * relative to that index, calls the optional listener, then notifies data-set observers so
 * attached views redraw.
 */
package ugv.ui.step;

import android.content.Context;
import android.widget.ArrayAdapter;

public class StepAdapter extends ArrayAdapter<StepItem> {

    public interface OnSelectListener {

        void onSelected(StepAdapter adapter, int index);
    }

    /**
     * -1 means nothing is selected yet, so the first in-range select always applies.
     */
    public int selectedIndex = -1;
    public OnSelectListener listener;

    public StepAdapter(Context context) {
        super(context, 0);
    }

    public void select(int index) {
        // Out-of-range indexes and reselecting the current step return early, with no listener
        // call or redraw.
        if(index < 0 || index >= getCount()) {
            return;
        }

        if(selectedIndex == index) {
            return;
        }

        selectedIndex = index;

        // state 2: before the selected step, 1: the selected step, 0: after it
        for (int i = 0; i < getCount(); i++) {
            final StepItem item = getItem(i);
            if(item == null) {
                continue;
            }

            if(i < selectedIndex) {
                item.state = 2;
            } else if(i == selectedIndex) {
                item.state = 1;
            } else {
                item.state = 0;
            }
        }

        if (listener != null) {
            listener.onSelected(this, selectedIndex);
        }
        notifyDataSetChanged();
    }
}
