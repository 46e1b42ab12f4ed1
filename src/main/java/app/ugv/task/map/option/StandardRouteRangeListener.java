/*
 * Keeps a TaskOption's start and end indexes in step with items moved in a RouteView. While its
 * StandardRouteRangeOptionDialog is added, it also moves the dialog's range bar to the new indexes
 * and calls the dialog's onChangedListener. onItemRangeChanged is ignored.
 */
package app.ugv.task.map.option;

import app.resources2.ViewIds;
import agri.ugv.route.task.TaskOption;
import app.land.overlay.RouteView;

import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteRangeBar;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.StandardRouteRangeOptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StandardRouteRangeListener implements RouteView.OnItemChangeListener {
    public final StandardRouteRangeOptionDialog dialog;
    public final TaskOption range;

    public StandardRouteRangeListener(StandardRouteRangeOptionDialog standardRouteRangeOptionDialog, TaskOption taskOption) {
        this.dialog = standardRouteRangeOptionDialog;
        this.range = taskOption;
    }

    @Override
    public void onItemMoved(int start, int end) {
        // The indexes are stored even when the dialog is not added, so moves made while it is
        // detached still reach the option.
        this.range.startIndex = start;
        this.range.endIndex = end;
        StandardRouteRangeOptionDialog dialog = this.dialog;
        // The bar and onChangedListener are updated only when dialog.isAdded() returns true.
        if (dialog.isAdded()) {
            ((StandardRouteRangeBar) dialog._$_findCachedViewById(ViewIds.sb_range)).setRangeStart(start);
            ((StandardRouteRangeBar) dialog._$_findCachedViewById(ViewIds.sb_range)).setRangeEnd(end);
            Function0<Unit> onChangedListener = dialog.onChangedListener;
            // If onChangedListener was never set, this throws UninitializedPropertyAccessException
            // after the bar has already been moved.
            if (onChangedListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onChangedListener");
                throw null;
            }
            onChangedListener.invoke();
        }
    }

    @Override
    public void onItemRangeChanged(int start, int end) {
    }
}
