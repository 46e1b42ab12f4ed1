/*
 * Receives a chosen speed for a TaskOption, stores it, persists it using the dialog's context,
 * then runs the dialog's completion action.
 */
package app.ugv.task.map.option;

import android.content.Context;

import agri.ugv.route.task.TaskOption;
import app.ugv.dialog.list.IndexedConsumer;

import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CustomRouteRangeValueListener implements IndexedConsumer<Double> {
    public final CustomRouteRangeOptionDialog dialog;
    public final TaskOption range;

    public CustomRouteRangeValueListener(CustomRouteRangeOptionDialog customRouteRangeOptionDialog, TaskOption taskOption) {
        this.dialog = customRouteRangeOptionDialog;
        this.range = taskOption;
    }

    @Override
    public void accept(int i, Double value) {
        // The index i is not used. A null value would throw NullPointerException when unboxed.
        double d = ((Number) value).doubleValue();
        this.range.speed = d;
        // requireContext() throws IllegalStateException when the dialog has no context, so accept
        // must be called while the dialog is attached.
        Context context = this.dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The option is saved before onCompleteAction runs.
        this.range.save(context);
        Function0 onCompleteAction = this.dialog.getOnCompleteAction();
        if (onCompleteAction != null) {
            Unit unit = (Unit) onCompleteAction.invoke();
        }
    }
}
