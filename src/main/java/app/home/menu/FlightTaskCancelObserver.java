/*
 * Reacts to each state a cancel request posts to its LiveData, keeping a progress dialog and the
 * home screen in step. A running state shows the dialog once. A failure hides it and toasts the
 * error text. A success hides it, reloads the task list and toasts a confirmation. Every branch
 * that touches the UI first checks that the activity is not destroyed.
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

public final class FlightTaskCancelObserver<T> implements Observer {
    public FlightTaskCancelObserver(HomeActivity activity, MessageDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        // A null result, or a result whose state is null, is ignored entirely.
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
                        // Only success reloads the list, so a failed cancel leaves the shown tasks
                        // as they were.
                        activity.loadFlightTasks();
                        Messenger kit = activity.getKit();
                        String string = activity.getString(StringRes.selvemex_home_flight_task_is_cancelled);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026flight_task_is_cancelled)");
                        kit.showLongToast(string);
                    }
                } else if (!activity.isDestroyed()) {
                    if (progressDialog.isAdded()) {
                        progressDialog.dismiss();
                    }
                    Throwable throwable = it.throwable;
                    String msg;
                    // Falls back to a fixed text when there is no throwable or it has no message;
                    // e.g. a failed result with a null throwable toasts "cancel fail".
                    if (throwable == null || (msg = throwable.getMessage()) == null) {
                        msg = "cancel fail";
                    }
                    activity.getKit().showLongToast(msg);
                }
            } else if (!activity.isDestroyed() && !progressDialog.isAdded()) {
                // Shown with an empty tag; the isAdded check above keeps repeated running updates
                // from adding it twice.
                progressDialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    public final HomeActivity activity;
    public final MessageDialog progressDialog;
}
