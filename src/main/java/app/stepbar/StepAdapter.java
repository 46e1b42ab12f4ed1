/*
 * Adapter for step items that tracks one selected index and rewrites every item's state from it
 * before notifying listeners.
 */
package app.stepbar;

import android.content.Context;
import android.widget.ArrayAdapter;

public class StepAdapter extends ArrayAdapter<StepItem> {
    public int selected = -1;
    public OnStepSelectedListener listener;

    public interface OnStepSelectedListener {
        void onSelected(StepAdapter adapter, int position);
    }

    public StepAdapter(Context context) {
        super(context, 0);
    }

    public void setSelected(int position) {
        // Out-of-range or unchanged positions are ignored. Items before the selection become 2,
        // the selection becomes 1 and later items become 0, so four items with position 2 give
        // states 2, 2, 1, 0. The listener runs before notifyDataSetChanged.
        if (position >= 0 && position < getCount() && selected != position) {
            selected = position;
            for (int i = 0; i < getCount(); i++) {
                StepItem item = getItem(i);
                if (item != null) {
                    if (i < selected) {
                        item.state = 2;
                    } else if (i == selected) {
                        item.state = 1;
                    } else {
                        item.state = 0;
                    }
                }
            }
            if (listener != null) {
                listener.onSelected(this, selected);
            }
            notifyDataSetChanged();
        }
    }
}
