/*
 * Adapts DownloadTask callbacks to AppUpdateManager.UpdateDownloadListener. It turns byte counts
 * into a percentage and forwards completion and errors unchanged, after printing the error.
 */
package app.update;

import app.download2.DownloadTask;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressRelay implements DownloadTask.DownloadListener {
    public final AppUpdateManager.UpdateDownloadListener listener;

    public DownloadProgressRelay(AppUpdateManager.UpdateDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(DownloadTask.DownloadProgress progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        AppUpdateManager.UpdateDownloadListener listener = this.listener;
        long totalSize = progress.bytesFrom;
        // bytesFrom holds the total and bytesTo the bytes done. For example, 250 of 1000 gives
        // 25.0. A total of 0 reports 0 so there is no division by zero.
        double progressF = totalSize == 0L ? 0f : progress.bytesTo * 100.0 / totalSize;
        listener.onProgress(progressF);
        if (totalSize != 0L) {
            long percentage = progress.bytesTo * 100 / totalSize;
        }
    }

    @Override
    public void onComplete(File downloadedFile) {
        Intrinsics.checkNotNullParameter(downloadedFile, "downloadedFile");
        listener.onComplete(downloadedFile);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String message = "error: " + e;
        // The stack trace is printed before the error is forwarded, so it is logged even if the
        // listener throws.
        e.printStackTrace();
        listener.onError(e);
    }
}
