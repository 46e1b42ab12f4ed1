/*
 * Base RecyclerView adapter that keeps its rows in the items list, with bounds-checked item lookup
 * and stable ids taken from each item.
 */
package app.ui.base.list;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * <b>描述:</b> RecyclerView#Adapter<p>
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public ArrayList<T> items;

    public BaseListAdapter() {
        // Stable ids let RecyclerView match rows across data changes; getItemId supplies them.
        setHasStableIds(true);
        items = new ArrayList<>();
        SparseBooleanArray selectedItems = new SparseBooleanArray();
        SparseArray<VH> selectedViewHolders = new SparseArray<>();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1 and every position on an empty list, return null
        // instead of throwing.
        if (position < 0 || position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        // Ids come from the item's identity hash; positions with no item report 0.
        if (item == null) {
            return 0;
        }
        return System.identityHashCode(item);
    }

}
