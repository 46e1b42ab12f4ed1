/*
 * Applies a status filter chosen from a menu dialog to the home screen's flight task list. The
 * selected item is matched by its title text against the localized status labels. The matching
 * FlightTaskEnum is stored in the activity's statusFilter, and the status button is relabelled
 * with the same title. The list is then reloaded so it uses the new filter.
 */
package app.home.menu;

import android.widget.TextView;

import app.flight.task.TaskItem;
import app.res.string.ResIds;
import app.res.string.StringRes;
import app.selvemex.dialog.MenuDialog;

import com.ralranix.geo.selvemex.model.FlightTaskEnum;
import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FlightTaskStatusMenuListener implements MenuDialog.OnMenuItemSelectedListener {
    public FlightTaskStatusMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TaskItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Matching is by displayed text, so menu titles must equal these resource strings exactly
        // in the current locale; Intrinsics.areEqual also counts two nulls as equal.
        String str = menuItem.title;
        String stringAll = activity.getString(StringRes.selvemex_flight_task_status_all);
        // Labels are tried in the order all, waiting, running, finished, cancel, fail; the first
        // equal one decides the filter.
        if (Intrinsics.areEqual(str, stringAll)) {
            activity.statusFilter.setTask(FlightTaskEnum.ALL);
        } else {
            stringAll = activity.getString(StringRes.selvemex_flight_task_status_waiting);
            if (Intrinsics.areEqual(str, stringAll)) {
                activity.statusFilter.setTask(FlightTaskEnum.WAITING);
            } else {
                stringAll = activity.getString(StringRes.selvemex_flight_task_status_running);
                if (Intrinsics.areEqual(str, stringAll)) {
                    activity.statusFilter.setTask(FlightTaskEnum.RUNNING);
                } else {
                    stringAll = activity.getString(StringRes.selvemex_flight_task_status_finished);
                    if (Intrinsics.areEqual(str, stringAll)) {
                        activity.statusFilter.setTask(FlightTaskEnum.FINISH);
                    } else {
                        stringAll = activity.getString(StringRes.selvemex_flight_task_status_cancel);
                        if (Intrinsics.areEqual(str, stringAll)) {
                            activity.statusFilter.setTask(FlightTaskEnum.CANCEL);
                        } else {
                            stringAll = activity.getString(StringRes.selvemex_flight_task_status_fail);
                            if (Intrinsics.areEqual(str, stringAll)) {
                                activity.statusFilter.setTask(FlightTaskEnum.FAIL);
                            }
                        }
                    }
                }
            }
        }
        // A title matching none of the labels leaves statusFilter unchanged, yet the button text
        // is still replaced and the list reloaded with the old filter.
        TextView taskTitle = (TextView) activity.findViewById(ResIds.btnTaskStatue);
        Intrinsics.checkNotNullExpressionValue(taskTitle, "btnTaskStatue");
        taskTitle.setText(menuItem.title);
        activity.loadFlightTasks();
    }

    public final HomeActivity activity;
}
