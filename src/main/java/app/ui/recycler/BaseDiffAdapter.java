/*
 * RecyclerView adapter over a paged list, where config decides which items and contents count as
 * the same when lists change. Each holder is inflated from layoutId and handed the listener
 * current at creation time. On bind, the holder is cached in the SelectionTracker under its
 * position and passed to notifyItem, and only then given to bindItem. Selection starts in
 * single-choice mode.
 */
package app.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selection.SelectionTracker;

import java.lang.ref.WeakReference;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public class BaseDiffAdapter<T>
extends PagedListAdapter<T, BaseViewHolder> {

    /**
     * Shared with every holder at bind time; set to single choice in the constructor.
     */
    public SelectionTracker tracker;

    /**
     * Copied into each holder when created, so a listener set later reaches only holders created
     * afterwards.
     */
    public OnItemClickListener listener;

    public final int layoutId;

    public BaseDiffAdapter(
        @LayoutRes int layoutId, @NonNull DiffUtil.ItemCallback<T> config) {
        // Java requires super(...) first, so config reaches the superclass before the Intrinsics.checkNotNullParameter check.
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");

        this.layoutId = layoutId;

        tracker = new SelectionTracker();
        tracker.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * <p>Returns the item at the given position.</p>
     * @param position the position of the item on the adapter object
     * @return null if the position is negative or the lookup throws
     */
    @Nullable
    public final T getItemOrNull(final int position) {
        // Negative positions return null without calling getItem.
        if (position < 0)
            return null;
        try {
            return getItem(position);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Cached by position under a weak reference, so the cache does not by itself keep a holder
        // alive.
        tracker.cache.items.put(position, new WeakReference<>(holder));
        // Runs before bindItem, so bindItem sees the holder after the tracker has updated it.
        tracker.notifyItem(holder);
        // A paged list can return null for a placeholder, and bindItem receives that null as is.
        bindItem(holder, position, getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView =  inflater.inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        BaseViewHolder holder = new BaseViewHolder(itemView);
        holder.listener = listener;
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position, T item) {
        // The base throws NullPointerException, so each subclass must override bindItem.
        throw null;
    }

 }
