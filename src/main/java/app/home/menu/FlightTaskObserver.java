/*
 * Drives a progress dialog and user feedback for a flight-task request issued from HomeActivity.
 * The started state shows the dialog. Failed and succeeded close it and toast a message, and
 * success also reloads the flight task list. No branch does anything once the activity is
 * destroyed.
 */
package app.home.menu;

import androidx.lifecycle.Observer;

import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

public final class FlightTaskObserver<T> implements Observer<RequestResult<?>> {
    public final HomeActivity activity;
    public final MessageDialog viewModel;

    public FlightTaskObserver(HomeActivity activity, MessageDialog viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(RequestResult<?> result) {
        RequestState state = result != null ? result.state : null;
        if (state == null) {
            return;
        }
        // 0: started, 1: failed, 2: succeeded
        switch (state.ordinal()) {
            case 0:
                // The isAdded check keeps the same dialog fragment from being shown twice, which
                // the fragment manager would reject.
                if (!activity.isDestroyed() && !viewModel.isAdded()) {
                    viewModel.show(activity.getSupportFragmentManager(), "");
                }
                break;
            case 1:
                if (!activity.isDestroyed()) {
                    if (viewModel.isAdded()) {
                        viewModel.dismiss();
                    }
                    Throwable error = result.throwable;
                    String message;
                    // Falls back to "request fail" when there is no throwable or the throwable has
                    // no message.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "request fail";
                    }
                    activity.getKit().showLongToast(message);
                }
                break;
            case 2:
                if (!activity.isDestroyed()) {
                    if (viewModel.isAdded()) {
                        viewModel.dismiss();
                    }
                    activity.getKit().showLongToast(activity.getString(StringRes.selvemex_home_restart_flight_task));
                    // Called after the toast, so the task list is refreshed once the request has
                    // completed.
                    activity.loadFlightTasks();
                }
                break;
        }
    }
}
