/*
 * Starts and stops the firmware-upgrade session by running fixed steps as single tasks. On start,
 * the outcome goes to separate success and error handlers. The session client and the listener
 * list are static, so every caller shares them.
 */
package app.devices.update;

import android.content.Context;

import app.session.core.Session;
import app.task.LambdaSingleTask;

import com.ralranix.agri.devices.update.core.SessionStartCheck;
import com.ralranix.agri.devices.update.core.SessionStartError;
import com.ralranix.agri.devices.update.core.SessionStartSuccess;
import com.ralranix.agri.devices.update.core.SessionStop;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 固件更新管理类  监听更新结果
 */
public final class FirmwareUpdateManager {
    public static Session cloudClient;

    public static final FirmwareUpdateManager INSTANCE = new FirmwareUpdateManager();

    /**
     * Shared plain ArrayList with no synchronization, so adding or removing listeners must not
     * overlap with iteration on another thread.
     */
    public static final ArrayList<UpdateListener> listeners = new ArrayList<>();

    /**
     * Opens the upgrade session (unless one is ready) and tells the listeners.
     */
    public final void start(Context context) {
        new LambdaSingleTask<>(SessionStartCheck.INSTANCE).onSuccess(SessionStartSuccess.INSTANCE).onError(SessionStartError.INSTANCE).start();
    }

    public final void stop(Context context) {
        // Stop registers no success or error handler, so its outcome is not reported here.
        new LambdaSingleTask<>(SessionStop.INSTANCE).start();
    }

    public interface UpdateListener {
        /**
         * 错误
         *
         * @param th 错误
         */
        void onError(@NotNull Throwable th);

        /**
         * 成功
         */
        void onSuccess();
    }
}
