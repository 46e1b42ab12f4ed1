/*
 * Turns the states of a delete request into UI changes on the home screen. A running state shows
 * the progress dialog if it is not already added. A failure hides it and toasts a fixed failure
 * text. A success hides it, reloads the flight task list and toasts a success text. Each step is
 * skipped once the activity is destroyed, and null results or states are ignored.
 */
package app.home.menu;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class FlightTaskDeleteObserver<T> implements Observer {
    public FlightTaskDeleteObserver(HomeActivity activity, MessageDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        RequestState state = it != null ? it.state : null;
        if (state != null) {
            // ordinal 0: request running, 1: request failed, 2: request succeeded
            int i = state.ordinal();
            if (i != 0) {
                if (i != 1) {
                    if (i == 2 && !activity.isDestroyed()) {
                        if (progressDialog.isAdded()) {
                            progressDialog.dismiss();
                        }
                        // Only success reloads the list, so the deleted task leaves the shown list
                        // only after the request reports success.
                        activity.loadFlightTasks();
                        Messenger kit = activity.getKit();
                        String string = activity.getString(StringRes.selvemex_flight_task_delete_success);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026ight_task_delete_success)");
                        kit.showLongToast(string);
                    }
                } else if (!activity.isDestroyed()) {
                    if (progressDialog.isAdded()) {
                        progressDialog.dismiss();
                    }
                    // Unlike the cancel observer, the failure text is a fixed resource; the
                    // result's throwable is never read.
                    Messenger kit2 = activity.getKit();
                    String string2 = activity.getString(StringRes.selvemex_flight_task_delete_fail);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.xstat\u2026_flight_task_delete_fail)");
                    kit2.showLongToast(string2);
                }
            } else if (!activity.isDestroyed() && !progressDialog.isAdded()) {
                // The isAdded check means a second running update leaves the single dialog in
                // place instead of adding another.
                progressDialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    public final HomeActivity activity;
    public final MessageDialog progressDialog;
}
