package app.update;

import com.xa.xdk.update.app.model.AppUpdateInfo;

public interface UpdateCheckListener {

    void startCheck(int delayMs, UpdateCheckCallback callback);

    void onCancel();

    interface UpdateCheckCallback {
        void onNoUpdate();
        void onUpdateAvailable(AppUpdateInfo info);
        void onError(Throwable e);
    }
}
