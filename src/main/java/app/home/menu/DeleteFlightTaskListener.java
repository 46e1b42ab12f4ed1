/*
 * Confirm-dialog callbacks for deleting one flight task from the home screen. Confirm dismisses
 * the dialog. If a protocol session exists, it queues a FlightTaskDeleteTask on the view model's
 * executor, keyed by the task's remark. It then observes the returned LiveData with a
 * FlightTaskDeleteObserver that drives a progress dialog and the result toast. Cancel only
 * dismisses.
 */
package app.home.menu;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.device.loader.FlightTaskDeleteTask;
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

public final class DeleteFlightTaskListener extends DialogListener {
    public DeleteFlightTaskListener(HomeActivity activity, FlightTaskInfo flightTaskInfo) {
        this.activity = activity;
        this.flightTask = flightTaskInfo;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        // Unlike the cancel listener, the confirm dialog is closed before the session check, so
        // that happens even when no request is sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        HomeActivity homeActivity = this.activity;
        FlightTaskInfo flightTask = this.flightTask;
        Session session = SelveMexSessionProxy.INSTANCE.getProtocol();
        // Without a session no request is made and no progress dialog or message appears; the user
        // only sees the confirm dialog close.
        if (session != null) {
            WirelessViewModel wirelessViewModel = homeActivity.selveMexViewModel;
            if (wirelessViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selveMexViewModel");
            }
            String str = flightTask.remark;
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(str, "id");
            // A fresh LiveData per request, so the observer below receives only the states of this
            // delete.
            MutableLiveData result = new MutableLiveData<>();
            wirelessViewModel.executor.execute(new FlightTaskDeleteTask(result, str, session));
            // Built from a resource id rather than resolved text as in the cancel flow; it stays
            // hidden until the observer sees the running state.
            MessageDialog progressDialog = DialogFactory.INSTANCE.createMessageDialogById(StringRes.selvemex_flight_task_deleting);
            result.observe(homeActivity, new FlightTaskDeleteObserver<>(homeActivity, progressDialog));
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
