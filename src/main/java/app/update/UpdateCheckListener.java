package app.update;

import com.ralranix.agri.operation.update.model.AppUpdateInfo;

public interface UpdateCheckListener {

    void startCheck(int delayMs, UpdateCheckCallback callback);

    void onCancel();

    interface UpdateCheckCallback {
        void onNoUpdate();
        void onUpdateAvailable(AppUpdateInfo info);
        void onError(Throwable e);
    }
}
