/*
 * Acts on an item picked from the flight task menu by matching its title against localized
 * strings, so an item whose title matches none of them does nothing. Delete, cancel and restart
 * open a warning confirmation whose listener receives the activity and the flight task. Download
 * opens a tile download dialog bound to the activity's map view. Restart goes straight to a
 * confirmation only when the task has exactly one line; otherwise the activity shows its
 * decode-mode menu.
 */
package app.home.menu;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.ConfirmDialogFragment;
import app.flight.task.FlightTaskInfo;
import app.flight.task.TaskItem;
import app.map.core.MapController;
import app.res.string.ResDrawables;
import app.res.string.StringRes;
import app.selvemex.dialog.TileDownloadDialog;
import app.selvemex.dialog.MenuDialog;

import com.ralranix.geo.selvemex.ui.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;

public final class HomeMenuListener implements MenuDialog.OnMenuItemSelectedListener {

    public final HomeActivity activity;
    public final FlightTaskInfo flightTask;

    public HomeMenuListener(HomeActivity activity, FlightTaskInfo flightTask) {
        this.activity = activity;
        this.flightTask = flightTask;
    }

    @Override
    public void onItemSelected(TaskItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        String title = menuItem.title;
        // Titles are compared in order, so if two resource strings were equal, the first matching
        // branch would win.
        if (Intrinsics.areEqual(title, activity.getString(StringRes.selvemex_common_delete))) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setIconRes(ResDrawables.selvemex_ic_warning);
            dialog.setMessage(activity.getString(StringRes.selvemex_flight_warning_delete_flight_task));
            dialog.listener = new DeleteFlightTaskListener(activity, flightTask);
            dialog.show(activity.getSupportFragmentManager(), "");
        } else if (Intrinsics.areEqual(title, activity.getString(StringRes.selvemex_home_flight_task_cancel))) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setIconRes(ResDrawables.selvemex_ic_warning);
            dialog.setMessage(activity.getString(StringRes.selvemex_home_comfirm_to_cancel_processing));
            dialog.listener = new CancelFlightTaskListener(activity, flightTask);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            try {
                // An IllegalStateException from show, such as when the fragment manager refuses
                // the transaction, is swallowed, and no confirmation appears.
                dialog.show(fragmentManager, "DIALOG");
            } catch (IllegalStateException e) {
                // the dialog is simply not shown when the state does not allow it
            }
        } else if (Intrinsics.areEqual(title, activity
                .getString(StringRes.selvemex_home_flight_task_restart))) {
            // A line count of 1 goes straight to the restart confirmation; 0, or 2 and more, hand
            // over to showDecodeModeMenu.
            if (flightTask.lineCount == 1) {
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                dialog.setIconRes(ResDrawables.selvemex_ic_warning);
                dialog.setMessage(activity.getString(StringRes.selvemex_home_comfirm_to_restart_process_flight_task));
                dialog.listener = new LoadFlightTasksListener(activity, flightTask);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                try {
                    dialog.show(fragmentManager, "DIALOG");
                } catch (IllegalStateException e) {
                    // the dialog is simply not shown when the state does not allow it
                }
            } else {
                activity.showDecodeModeMenu(flightTask);
            }
        } else if (Intrinsics.areEqual(title, activity
                .getString(StringRes.selvemex_donwload))) {
            TileDownloadDialog dialog = new TileDownloadDialog();
            MapController map = activity.map;
            if (map == null) {
                // An unset map field throws UninitializedPropertyAccessException here instead of
                // producing a dialog with no map.
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
            View mapView = map.getView();
            // A map view that is not an osmdroid MapView leaves the dialog's mapView null.
            dialog.mapView = mapView instanceof MapView ? (MapView) mapView : null;
            dialog.flightTask = flightTask;
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }
}
