/*
 * Dialog callbacks for one flight task: confirm asks the home activity to show its decode-mode
 * menu for that task and then dismisses the dialog; cancel only dismisses it.
 */
package app.home.menu;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.flight.task.FlightTaskInfo;

import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

public final class LoadFlightTasksListener extends DialogListener {
    public LoadFlightTasksListener(HomeActivity activity, FlightTaskInfo flightTaskInfo) {
        this.activity = activity;
        this.flightTask = flightTaskInfo;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        activity.showDecodeModeMenu(flightTask);
        // A null dialog skips only the dismiss; the menu has already been requested by then.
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
