/*
 * Turns a calibration result code into user feedback. Codes -1, -2 and 4 show an error toast, and
 * code 3 shows a success toast. Each of those four codes also hands a message to speak(). A null
 * result, or any other code such as 0 or 2, gives no toast or speech, but the host dialog is still
 * dismissed first.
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

/**
 * Handles a calibration result code. The host is handled first, whenever host.isAdded() is true. Toasts
 * and bus posts happen only when module.isAdded() is true.
 */
public final class CalibrationResultHandler implements ResultCallback {
    public final MessageDialog host;
    public final DetailFragmentModule module;

    public CalibrationResultHandler(DetailFragmentModule detailFragmentModule, MessageDialog messageDialog) {
        this.module = detailFragmentModule;
        this.host = messageDialog;
    }

    @Override // app.ui.timer.task.ResultCallback
    public void onResult(Object obj) {
        // A result that is not an Integer throws a ClassCastException here, before the host is
        // dismissed.
        Integer result = (Integer) obj;
        if (this.host.isAdded()) {
            this.host.dismiss();
        }
        if (this.module.isAdded()) {
            // The spoken text for -1 leaves out the parenthesized suffix that the toast shows, so
            // the toast and the speech differ.
            if (result != null && result.intValue() == -1) {
                Application application = ToastUtil.application;
                // Each branch throws a NullPointerException before toasting if
                // ToastUtil.application is unset.
                Objects.requireNonNull(application, "KitUtil must preDeploy!");
                Toasty.error(application, "校准超时（120秒）", 2000).show();
                Intrinsics.checkNotNullParameter("校准超时", "message");
                ((MessageBus) MessageBusHolder.getEngine()).speak("校准超时");
            } else if (result != null && result.intValue() == -2) {
                Application application2 = ToastUtil.application;
                Objects.requireNonNull(application2, "KitUtil must preDeploy!");
                Toasty.error(application2, "校准中断", 2000).show();
                Intrinsics.checkNotNullParameter("校准中断", "message");
                ((MessageBus) MessageBusHolder.getEngine()).speak("校准中断");
            } else if (result != null && result.intValue() == 3) {
                Application application3 = ToastUtil.application;
                Objects.requireNonNull(application3, "KitUtil must preDeploy!");
                // Only the success case passes 500 as the duration argument; the error cases all
                // pass 2000.
                Toasty.success(application3, "校准成功", 500).show();
                Intrinsics.checkNotNullParameter("校准成功", "message");
                ((MessageBus) MessageBusHolder.getEngine()).speak("校准成功");
            } else if (result != null && result.intValue() == 4) {
                Application application4 = ToastUtil.application;
                Objects.requireNonNull(application4, "KitUtil must preDeploy!");
                Toasty.error(application4, "校准失败", 2000).show();
                Intrinsics.checkNotNullParameter("校准失败", "message");
                ((MessageBus) MessageBusHolder.getEngine()).speak("校准失败");
            }
        }
    }
}
