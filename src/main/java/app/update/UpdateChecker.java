/*
 * Declares an update check, started with a millisecond delay, whose result comes back through a
 * callback: no update, update info, or an error.
 */
package app.update;

import com.ralranix.agri.operation.update.model.AppUpdateInfo;

public interface UpdateChecker {

    void startCheck(int delayMs, UpdateCheckCallback callback);

    void onCancel();

    interface UpdateCheckCallback {
        void onNoUpdate();
        void onUpdateAvailable(AppUpdateInfo info);
        void onError(Throwable e);
    }
}
