/*
 * Lets the user reorder the range option dialog's queue by dragging. Movement flags 3 (UP|DOWN)
 * allow vertical drags and no swipe. Long-press drag is disabled, so a drag begins only when
 * ItemTouchHelper.startDrag is called for a holder. Each move swaps two entries and then calls the
 * dialog's change listener, so the option's ordering is reported as it changes.
 */
package app.uav.route.option.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteRangeOptionDialog;

import java.util.Collections;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class RouteItemTouchCallback extends ItemTouchHelper.Callback {
    public final VectorRouteRangeOptionDialog dialog;

    /**
     * Nothing to do, because the swipe flags are 0 and no swipe can start.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return makeMovementFlags(3, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Swaps the dragged item with the target in the adapter data and in the option's
     * selected indexes, then notifies the dialog of the change.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
        final int fromIndex = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // The adapter data and selectedIndexes are swapped at the same two adapter positions.
        // Swapping only one list would break the pairing between queue items and their selected
        // indexes.
        Collections.swap(this.dialog.getQueueAdapter().getData(), fromIndex, toPosition);
        this.dialog.getQueueAdapter().notifyItemMoved(fromIndex, toPosition);
        Collections.swap(this.dialog.option.selectedIndexes, fromIndex, toPosition);
        this.dialog.getOnChangeListener().invoke();
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged holder at its new position.
        return true;
    }

    public RouteItemTouchCallback(VectorRouteRangeOptionDialog vectorRouteRangeOptionDialog) {
        dialog = vectorRouteRangeOptionDialog;
    }
}
