/*
 * Drives the list in a CustomRouteRangeOptionDialog. An item click flips that path's selection. It
 * reports the path and its new state to the dialog's item-change listener, updates the adapter's
 * SelectionTracker, then runs the completion action. A swap-button click inverts the path's
 * reverse flag and runs the completion action.
 */
package app.ugv.task.map.option;

import android.view.View;

import app.resources2.ViewIds;
import app.ugv.task.model.CustomPath;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.OnItemClickListener;
import app.selection.SelectionTracker;

import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CustomRouteRangeClickListener implements OnItemClickListener {
    public final CustomRouteRangeOptionDialog dialog;

    public CustomRouteRangeClickListener(CustomRouteRangeOptionDialog customRouteRangeOptionDialog) {
        this.dialog = customRouteRangeOptionDialog;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseListAdapter adapter = this.dialog.getAdapter();
        // With no adapter, or a null item at i, the click is ignored.
        if (adapter != null) {
            Object item = adapter.getItem(i);
            if (item != null) {
                CustomPath customPath = (CustomPath) item;
                SelectionTracker selection = adapter.tracker;
                // The listener is called before the tracker changes, so it runs while the tracker
                // still holds the old state. For example, if row 2 is selected, the listener gets
                // (path, FALSE) and then row 2 is cleared.
                if (selection.isSelected(i)) {
                    Function2 onItemChangeListener = this.dialog.getOnItemChangeListener();
                    if (onItemChangeListener != null) {
                        Unit unit = (Unit) onItemChangeListener.invoke(customPath, Boolean.FALSE);
                    }
                    selection.setSelection(i, false);
                } else {
                    Function2 onItemChangeListener = this.dialog.getOnItemChangeListener();
                    if (onItemChangeListener != null) {
                        Unit unit = (Unit) onItemChangeListener.invoke(customPath, Boolean.TRUE);
                    }
                    selection.setSelection(i, true);
                }
                // Runs after every toggle, even when no item-change listener is set.
                Function0 onCompleteAction = this.dialog.getOnCompleteAction();
                if (onCompleteAction != null) {
                    Unit unit = (Unit) onCompleteAction.invoke();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }

    @Override
    public void onChildClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The bounds check guards the get() calls below. A position of -1 or of size() is ignored,
        // and so is any button other than btn_swap.
        if (i >= 0 && i <= this.dialog.getRoutePaths().size() - 1 && view.getId() == ViewIds.btn_swap) {
            // XOR with true flips the flag: false becomes true and true becomes false.
            this.dialog.getRoutePaths().get(i).reverse = true ^ this.dialog.getRoutePaths().get(i).reverse;
            Function0 onCompleteAction = this.dialog.getOnCompleteAction();
            if (onCompleteAction != null) {
                Unit unit = (Unit) onCompleteAction.invoke();
            }
        }
    }
}
