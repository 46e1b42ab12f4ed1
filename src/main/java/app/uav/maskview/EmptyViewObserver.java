/*
 * Shows or hides an empty-state view according to whether a RecyclerView's adapter holds any
 * items. attachTo stores the list, registers the data observer on its current adapter, sets
 * observing and runs one check straight away. After that, change, insert and remove notifications
 * each rerun updateEmptyState. emptyView is assigned directly and is not set by attachTo.
 */
package app.uav.maskview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewObserver {

    public RecyclerView recyclerView;
    public View emptyView;

    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState(EmptyViewObserver.this);
        }

        // Item range notifications refresh the empty view as well.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState(EmptyViewObserver.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState(EmptyViewObserver.this);
        }
    };

    public boolean observing;

    public static void updateEmptyState(EmptyViewObserver observer) {
        if (observer.observing) {
            // The view is shown only when an adapter exists and reports zero items; otherwise it
            // is hidden, including when no adapter is set. Without an empty view nothing happens.
            if (observer.emptyView != null && observer.recyclerView.getAdapter() != null &&
                    observer.recyclerView.getAdapter().getItemCount() == 0) {
                observer.emptyView.setVisibility(View.VISIBLE);
            } else if (observer.emptyView != null) {
                observer.emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void attachTo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        this.recyclerView = recyclerView;
        // The adapter must already be set, because getAdapter() is dereferenced here.
        recyclerView.getAdapter().registerAdapterDataObserver(adapterObserver);
        observing = true;
        adapterObserver.onChanged();
    }
}
