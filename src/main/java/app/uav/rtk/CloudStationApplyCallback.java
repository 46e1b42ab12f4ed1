/*
 * Finishes applying a cloud station once the result arrives. It queues the success action on the
 * station dialog, closes the progress dialog, notifies the dialog's callback and then closes the
 * station dialog itself.
 */
package app.uav.rtk;

import android.app.ProgressDialog;

import app.ui.timer.task.ResourceTask.ResultCallback;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.ApplyRemoteSuccessCallback;

public final class CloudStationApplyCallback implements ResultCallback<Boolean> {

  public final CloudStationDialog dialog;
  public final ProgressDialog progressDialog;

  public CloudStationApplyCallback(CloudStationDialog cloudStationDialog, ProgressDialog progressDialog) {
    this.dialog = cloudStationDialog;
    this.progressDialog = progressDialog;
  }
  @Override
  public void onResult(Boolean value) {
        // The Boolean value is never read, so false and null take the same path as true.
        CloudStationDialog cloudStationDialog = this.dialog;
        cloudStationDialog.runWhenAdded(ApplyRemoteSuccessCallback.INSTANCE);
        this.progressDialog.dismiss();
        // The callback is read before the station dialog is dismissed, and a null callback only
        // skips onDone.
        CloudStationDialog.Callback callback = cloudStationDialog.getCallback();
        if (callback != null) {
            callback.onDone();
        }
        this.dialog.dismiss();
  }
}
