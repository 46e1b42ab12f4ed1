/*
 * Reports a failed RTK request from the cloud station dialog. If the dialog is still added, it
 * shows a short toast, speaks the same failure text through the message bus and then closes the
 * progress dialog. The failure itself is not inspected, so every error gives the same message.
 */
package app.uav.rtk;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.res.Resources;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.ui.timer.task.ResourceTask.ResultCallback;
import app.geo.coordinates.kit.KitUtil;
import app.uav.resource.UavStringIds;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import es.dmoral.toasty.Toasty;

public final class RtkFailureCallback implements ResultCallback<Throwable> {

  public final CloudStationDialog dialog;
  public final ProgressDialog progressDialog;

  public RtkFailureCallback(CloudStationDialog cloudStationDialog, ProgressDialog progressDialog) {
    this.dialog = cloudStationDialog;
    this.progressDialog = progressDialog;
  }
  @Override
  public void onResult(Throwable value) {
        // When isAdded() returns false nothing runs, including the dismiss, and the progress dialog is
        // left as it is.
        if (this.dialog.isAdded()) {
            // The text is looked up once, so the toast and the speech use the same string, or the
            // fixed error text if the lookup throws.
            int failureResId = UavStringIds.p_uav_gnss_detail_rtk_failure;
            String message;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                message = resources.getString(failureResId);
                Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            Application application = KitUtil.application;
            // Throws NullPointerException with this message when KitUtil.application was never
            // set, which also skips the speech and the dismiss.
            Objects.requireNonNull(application, "KitUtil must preDeploy!");
            Toasty.normal(application, message, 500).show();
            Intrinsics.checkNotNullParameter(message, "message");
            ((MessageBus) MessageBusHolder.getEngine()).speak(message);
            // Only the progress dialog is closed here, and the station dialog itself stays open.
            this.progressDialog.dismiss();
        }
  }
}
