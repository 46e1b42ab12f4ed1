/*
 * Carries one firmware entry from lookup to the upgrade list. An entry holds the module key, local
 * and server versions as numbers and as display text, the download link, the local file name and
 * path, and release notes. Text fields start as empty strings and their setters refuse null, so
 * readers can use them without null checks. firmwareCode and the nested objects are plain public
 * fields with no such guard. A serverVersion of 0 marks an entry built without server data, and
 * the list view shows that case differently.
 */
package app.devices.update;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 远端固件信息类
 */
public final class FirmwareUpdateInfo {

    /**
     * 更新的对象Key
     */
    public int mtKey = -1;

    /**
     * 设备名
     */
    @NotNull
    public String displayName = "";

    /**
     * 服务端固件版本
     */
    public long serverVersion;

    /**
     * 本地固件版本
     */
    public long localVersion;

    /**
     * 更新的内容
     */
    @NotNull
    public String releaseNote = "";

    /**
     * 服务端固件Code
     */
    public String firmwareCode;

    /**
     * 本地固件版本文本
     */
    @NotNull
    public String localVersionText = "";

    /**
     * 服务端固件版本文本
     */
    @NotNull
    public String serverVersionText = "";

    /**
     * 远端固件链接
     */
    @NotNull
    public String fileLink = "";

    /**
     * 本地文件路径
     */
    @NotNull
    public String filePath = "";

    /**
     * 本地文件名
     */
    @NotNull
    public String fileName = "";

    @NotNull
    public String md5 = "";

    public RetryPolicy retryPolicy = new RetryPolicy();

    public FirmwareConfig config = new FirmwareConfig();

    public DownloadCallback downloadCallback = new DownloadCallback();

    /**
     * 是否启用
     */
    public boolean enabled;

    /**
     * Each setter here rejects null through Intrinsics before storing, which keeps the non-null
     * defaults intact.
     */
    public final void setReleaseNote(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.releaseNote = str;
    }

    public final void setFileLink(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fileLink = str;
    }

    public final void setFileName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fileName = str;
    }

    public final void setFilePath(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.filePath = str;
    }

    public final void setServerVersionText(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.serverVersionText = str;
    }

    public final void setLocalVersionText(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.localVersionText = str;
    }

    public final void setDisplayName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.displayName = str;
    }

    /**
     * Timing settings for this entry. retryCount starts at 0, and the millisecond defaults below
     * give 10 s to connect, 30 s to read and 5 s between retries.
     */
    public static final class RetryPolicy {
        public int retryCount;

        public long connectTimeoutMs = 10000;

        public long readTimeoutMs = 30000;

        public long retryDelayMs = 5000;
    }

    public static final class FirmwareConfig {
    }

    public static final class DownloadCallback {
    }
}
