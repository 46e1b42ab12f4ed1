/*
 * Handles the two buttons of a confirm dialog for cancelling one flight task from the home screen.
 * On confirm it fetches the current protocol session and queues a FlightTaskCancelTask on the view
 * model's executor with a fresh MutableLiveData. It then attaches a FlightTaskCancelObserver,
 * scoped to the activity, which shows, dismisses and reports through a progress dialog. Both
 * buttons end by dismissing the confirm dialog when one is passed in.
 */
package app.home.menu;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.device.loader.FlightTaskCancelTask;
import app.device.loader.WirelessViewModel;
import app.flight.task.FlightTaskInfo;
import app.session.core.Session;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.res.string.StringRes;

import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class CancelFlightTaskListener extends DialogListener {
    public CancelFlightTaskListener(HomeActivity activity, FlightTaskInfo flightTaskInfo) {
        this.activity = activity;
        this.flightTask = flightTaskInfo;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        HomeActivity homeActivity = activity;
        FlightTaskInfo flightTask = this.flightTask;
        Session session = SelveMexSessionProxy.INSTANCE.getProtocol();
        // With no session nothing is queued and no progress dialog is built, but the confirm
        // dialog below is still dismissed.
        if (session != null) {
            DialogFactory instance = DialogFactory.INSTANCE;
            String string = homeActivity.getString(StringRes.selvemex_home_cancelling_flight_task);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026e_cancelling_flight_task)");
            // Built here but not shown; the observer shows it once the request reports its running
            // state.
            final MessageDialog progressDialog = instance.createMessageDialog(string);

            WirelessViewModel wirelessViewModel = homeActivity.selveMexViewModel;
            if (wirelessViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selveMexViewModel");
            }
            // The task's remark is what the cancel task receives as the id of the task to cancel.
            String str = flightTask.remark;
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(str, "id");
            MutableLiveData result = new MutableLiveData<>();
            wirelessViewModel.executor.execute(new FlightTaskCancelTask(result, str, session));
            // A new LiveData per request means this observer sees only this cancel's states,
            // delivered under the activity's lifecycle.
            result.observe(homeActivity, new FlightTaskCancelObserver<>(homeActivity, progressDialog));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel(SupportDialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final HomeActivity activity;
    public final FlightTaskInfo flightTask;
}
