package app.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectionTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p><Code>BaseListAdapter</Code> is an adapter class for
 * {@linkplain RecyclerView RecyclerView} component.
 * It offers simple methods to create, bind, fetch, add and
 * clear data of the adapter. It is integrated with
 * {@link SelectionTracker}.</p>
 *
 * <p><b>Customization</b></p>
 * <ol>
 * <li> The only method that need to be overriden is
 * <Code>bindItem(VH holder, int position, T item)</Code>. Here you
 * can customize the bindings to the holder's item view.
 * </li>
 * </ol>
 *
 * @param <T> the data model of a list(ie. List<T>)
 *
 * @see SelectionTracker
 */
public class BaseListAdapter<T>
extends RecyclerView.Adapter {

    /**
     * Edits made straight to items skip the a_4 call that each method below makes after changing
     * the list.
     */
    public List<T> items; 

    /**
     * Copied into each holder in createViewHolder, so a later change reaches only holders created
     * afterwards.
     */
    public OnItemClickListener listener;

    public final int layoutId;

    public SelectionTracker tracker;

    /**
     * <p>Constructs a <Code>BaseListAdapter</Code> object with it's default
     * functionality.</p>
     *
     * @param layoutId must be layout resource id used by the views of
     *                 {@linkplain RecyclerView}'s children.
     */
    public BaseListAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        items = new ArrayList<>();
        tracker = new SelectionTracker();
        // Single choice by default. Subclasses can change the mode through tracker.
        tracker.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * <p>Adds item to the top of item list.</p>
     *
     * <p>{@linkplain RecyclerView} will receive the appropriate notification.
     * See for example {@link #addLast(Object)}.</p>
     *
     * @param item the object to add
     *
     * @see #addLast(Object)
     * @see #prependAll(List)
     */
    public void addFirst(T item) {
        this.items.add(0, item);
        // notify observers of the inserted range
        notifyItemRangeInserted(0, 1);
    }

    /**
     * <p>Adds item to the bottom of item list.</p>
     *
     * <p>{@linkplain RecyclerView} will receive the appropriate notification.
     * See for example {@link #addFirst(Object)}.</p>
     *
     * @param item the object to add
     *
     * @see #addFirst(Object)
     * @see #prependAll(List)
     */
    public void addLast(T item) {
        // size is read before the add, so it is both the new index and the start passed to a_4.e.
        // With 5 items, the item lands at 5 and a_4.e(5, 1) follows.
        int size = items.size();
        items.add(size, item);
        notifyItemRangeInserted(size, 1);
    }

    /**
     * <p>Prepends the specified list of items to the front of the list.</p>
     *
     * <p>{@link RecyclerView} will receive the appropriate notification.
     * See for example {@link #addLast(Object)} and {@link #addFirst(Object)}.</p>
     *
     * @param data the items to prepend
     *
     * @see #addFirst(Object)
     * @see #addLast(Object)
     */
    public void prependAll(List<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.items.addAll(0, data);
        // An empty data list leaves items unchanged and passes a count of 0.
        notifyItemRangeInserted(0, data.size());
    }

    /**
     * <p>Replaces the contents of the whole list.</p>
     *
     * @param data data to replace the existing items
     */
    public void replaceAll(List<? extends T> data) {
        // data must not be items itself. clear() runs first, so addAll would then copy an already
        // empty list.
        Intrinsics.checkNotNullParameter(data, "data");

        items.clear();
        // Elements are copied, so later changes to data do not show up in items.
        items.addAll(data);
        // notify observers that the whole data set changed
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes all items and selection from data set.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
        tracker.clearSelection();
    }

    /**
     * Subclasses must override this; the base version throws a NullPointerException.
     */
    public void bindItem(BaseViewHolder holder, int position, T item) {
        throw null;
    }

    /**
     * Instantiates <Code>BaseViewHolder</Code> and assigns it's itemView
     * with the layoutId resource.
     *
     * @param parent the parent ViewGroup of BaseViewHolder
     * @param viewType the view type passed by {@link #h(ViewGroup, int)};
     *                 not used
     *
     * @return BaseViewHolder the viewHolder holding the inflated item view,
     *                        with the adapter's listener attached.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false. parent only supplies layout params and is left unchanged.
        View itemView =  inflater.inflate(layoutId, parent, false);


        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        BaseViewHolder holder = new BaseViewHolder(itemView);
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) vh;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A weak reference, so this cache alone does not keep the holder reachable.
        tracker.cache.items.put(position, new WeakReference<>(viewHolder));
        // Selection is applied before bindItem, so bindItem has the last word on any view state
        // both touch.
        tracker.notifyItem(viewHolder);
        // getItem returns null for an out-of-range position, so bindItem may receive a null item.
        bindItem(viewHolder, position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    /**
     * Attaches {@link OnItemClickListener} to adapter.
     *
     * @param onItemTouchListener the listener given to view holders
     *                            created afterwards
     */
    public final void setOnItemClickListener(
        OnItemClickListener onItemTouchListener) {

        Intrinsics.checkNotNullParameter(onItemTouchListener, "onItemTouchListener");
        listener = onItemTouchListener;
    }

    /**
     * <p>Fetches an item from {@linkplain #items}.</p>
     *
     * @param position the position where the item is in the list
     *
     * @return T the data model
     *
     * @see #addFirst(Object)
     * @see #addLast(Object)
     * @see #prependAll(List)
     */
    public T getItem(int position) {
        if (items.isEmpty())
            return null; // can't get anything if the list has no data

        // With 3 items the valid positions are 0 to 2, so 3 and -1 both return null.
        if (position < 0 || position > (items.size() - 1))
            return null; // won't get item if position is negative, or if it
                         // exceeds the limit of list
        return items.get(position);
    }

}
