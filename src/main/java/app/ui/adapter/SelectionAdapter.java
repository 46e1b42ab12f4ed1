/*
 * Tracks which adapter positions are selected and keeps row views and observers in step with that
 * state. Selection is held in selectedItems, a map from position to flag. setSelected and
 * toggleSelected change it, refresh the affected rows and post the selected positions to
 * selectedLiveData. convert reads it whenever a row is bound.
 */
package app.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SelectionAdapter<T> extends BaseQuickAdapter {

    // 1: single selection, 2: multiple selection
    public int selectMode = 1;

    /**
     * A key can map to false after deselection, so callers must read the value rather than test
     * whether the key is present.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public final MutableLiveData<ArrayList<Integer>> selectedLiveData = new MutableLiveData<>();
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();

    public SelectionAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public abstract void bindItem(BaseViewHolder holder, T data, boolean checked);

    @Override
    public void convert(BaseViewHolder vh, Object _data) {
        T data = (T) _data;
        if (data != null) {
            View itemView = vh.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "vh.itemView");
            // Both the view's selected state and the flag passed to bindItem use the row's current
            // adapter position, and a position with no entry reads as unselected.
            itemView.setSelected(selectedItems.get(vh.getAdapterPosition()));
            bindItem(vh, data, selectedItems.get(vh.getAdapterPosition(), false));
        }
    }

    @Override
    public void setNewData(List list) {
        super.setNewData(list);
        // Stored positions refer to the old list, so they are dropped once the new data is in
        // place.
        selectedItems.clear();
    }

    public final ArrayList<Integer> getSelectedItems() {
        // Returns the same shared list on every call, refilled in key order, so an earlier result
        // changes under its holder; the value posted to selectedLiveData is this same object.
        selectedPositions.clear();
        int size = selectedItems.size();
        for (int index = 0; index < size; ++index) {
            if (selectedItems.valueAt(index)) {
                selectedPositions.add(selectedItems.keyAt(index));
            }
        }
        return selectedPositions;
    }

    public final void setSelected(int pos, boolean selected) {
        if (selectMode == 1) {
            if (selected) {
                // In single mode, setSelected(5, true) with {2:true} first sets 2 to false and
                // refreshes it, then stores 5.
                for (Integer selectedPosition : getSelectedItems()) {
                    if (selectedPosition != pos && selectedItems.get(selectedPosition)) {
                        selectedItems.put(selectedPosition, false);
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        }
        if (selectMode == 2) {
            selectedItems.put(pos, selected);
            notifyItemRangeChanged(pos, 1, null);
        } else if (selectMode == 1) {
            selectedItems.put(pos, selected);
            notifyItemRangeChanged(pos, 1, null);
        }
        selectedLiveData.postValue(getSelectedItems());
    }

    public final void toggleSelected(int pos) {
        if (selectMode == 1) {
            int size = selectedItems.size();
            for (int index = 0; index < size; ++index) {
                if (selectedItems.valueAt(index) && selectedItems.keyAt(index) != pos) {
                    selectedItems.put(selectedItems.keyAt(index), !selectedItems.valueAt(index));
                    notifyItemChanged(selectedItems.keyAt(index));
                }
            }
        }
        // An absent position becomes selected and a present one flips, so toggling 5 twice from
        // empty posts [5] and then [].
        if (selectedItems.indexOfKey(pos) > -1) {
            selectedItems.put(pos, !selectedItems.get(pos));
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemRangeChanged(pos, 1, null);
        selectedLiveData.postValue(getSelectedItems());
    }
}
