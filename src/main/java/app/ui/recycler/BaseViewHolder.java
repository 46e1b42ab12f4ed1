package app.ui.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Object that holds the itemView and caches its children views by id,
 * so a child registered for clicks is only looked up once.
 *
 * See {@link BaseListAdapter} for how it is created and bound.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements SelectableItem {

    /**
     * Child views found by bindChildClick, keyed by id, so later calls for the same id skip
     * findViewById.
     */
    public final SparseArray<View> views = new SparseArray<>();

    /**
     * Gets one entry per bindChildClick call, so binding the same id twice stores it twice.
     */
    public final List<Integer> childClickIds = new ArrayList<>();

    public OnItemClickListener listener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // listener is read at click time, so a listener assigned after construction still works.
        // While it is null, taps are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (listener != null)
                    listener.onItemClick(itemView, getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(final View view) {
                // With no listener the long click returns false and is left unconsumed.
                return (listener != null) && listener.onItemLongClick(itemView, getAdapterPosition());
            }
        });
    }

    /**
     * The adapters cache holders under their position, so the position is the key.
     */
    @Override
    public int getKey() {
        return getAdapterPosition();
    }

    @Override
    public void setSelectable(boolean allowSelection) {
        // nop
    }

    @Override
    public void setSelected(boolean selected) {
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        itemView.setSelected(selected);
    }

    /**
     * The id must exist under itemView. With no match, foundView is null and the method cannot
     * complete normally.
     */
    public final void bindChildClick(@IdRes int id) {
        View foundView = views.get(id);
        if (foundView == null) {
            foundView = itemView.findViewById(id);
            views.put(id, foundView);
            Intrinsics.checkNotNullExpressionValue(foundView, "foundView");
        }
        // Each call replaces any click listener the child already had.
        foundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    listener.onChildClick(view, getAdapterPosition());
                }
            }
        });
        childClickIds.add(id);
    }

    /** The child view of the given id under itemView, looked up once and cached. */
    @SuppressWarnings("unchecked")
    public final <V extends View> V getChildView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public final TextView getTextView(@IdRes int id) {
        return getChildView(id);
    }
}
