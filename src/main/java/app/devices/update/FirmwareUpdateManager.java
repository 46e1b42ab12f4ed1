package app.devices.update;

import app.session.core.Session;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 固件更新管理类  监听更新结果
 */
public final class FirmwareUpdateManager {
    public static Session cloudClient;

    public static final FirmwareUpdateManager INSTANCE = new FirmwareUpdateManager();

    /**
     * Static, so every caller shares one list, and a registered listener stays until removed.
     */
    public static final ArrayList<UpdateListener> listeners = new ArrayList<>();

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
