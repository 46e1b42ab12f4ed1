/*
 * Forwards update-check results to whatever listener the manager holds at the moment of each
 * callback. A listener set after this relay was built is still reached; with no listener the
 * result is dropped, and errors are only printed.
 */
package app.update;

import com.ralranix.agri.operation.update.model.AppUpdateInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckRelay implements UpdateChecker.UpdateCheckCallback {
    public final AppUpdateManager manager;

    public UpdateCheckRelay(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNoUpdate() {
        AppUpdateManager.UpdateListener listener = manager.listener;
        if (listener != null) listener.onNoUpdate();
    }

    @Override
    public void onUpdateAvailable(AppUpdateInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        AppUpdateManager.UpdateListener listener = manager.listener;
        if (listener != null) listener.onUpdateAvailable(info);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
    }
}
