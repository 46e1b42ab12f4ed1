/*
 * Callback for a calibration command that failed. It receives the error object, dismisses the host
 * dialog if that dialog is still attached, and then, if the module fragment is still attached,
 * shows a fixed error toast and passes the same text to speak(). The fragment check keeps toasts
 * and speech from firing for a screen that is gone.
 */
package app.uav.detail.info;

import android.app.Application;

import app.geo.coordinates.toast.ToastUtil;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.ui.dialog.MessageDialog;
import app.ui.timer.task.ResourceTask.ResultCallback;
import com.ralranix.agri.operation.uav.p.component.uav.detail.module.DetailFragmentModule;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import es.dmoral.toasty.Toasty;

public final class CalibrationErrorHandler implements ResultCallback {
    public final MessageDialog host;
    public final DetailFragmentModule module;

    public CalibrationErrorHandler(DetailFragmentModule detailFragmentModule, MessageDialog messageDialog) {
        this.module = detailFragmentModule;
        this.host = messageDialog;
    }

    @Override // app.ui.timer.task.ResultCallback
    public void onResult(Object obj) {
        // A result that is not a Throwable fails this cast, before anything is dismissed; null
        // passes.
        Throwable th = (Throwable) obj;
        if (this.host.isAdded()) {
            this.host.dismiss();
        }
        if (this.module.isAdded()) {
            Application application = ToastUtil.application;
            // If ToastUtil.application was never set, this throws a NullPointerException with the
            // given message, so neither the toast nor the speech happens.
            Objects.requireNonNull(application, "KitUtil must preDeploy!");
            Toasty.error(application, "校准指令出错", 2000).show();
            Intrinsics.checkNotNullParameter("校准指令出错", "message");
            ((MessageBus) MessageBusHolder.getEngine()).speak("校准指令出错");
        }
    }
}
