package app.update;

import app.download2.DownloadTask;

import java.io.File;

import o0.i.b.f;

public final class DownloadProgressRelay implements DownloadTask.DownloadListener {
    public final AppUpdateManager.UpdateDownloadListener listener;

    public DownloadProgressRelay(AppUpdateManager.UpdateDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(DownloadTask.DownloadProgress progress) {
        f.e(progress, "progress");
        AppUpdateManager.UpdateDownloadListener listener = this.listener;
        long totalSize = progress.bytesFrom;
        double progressF = totalSize == 0L ? 0f : progress.bytesTo * 100.0 / totalSize;
        listener.onProgress(progressF);
        if (totalSize != 0L) {
            long percentage = progress.bytesTo * 100 / totalSize;
        }
    }

    @Override
    public void onComplete(File downloadedFile) {
        f.e(downloadedFile, "downloadedFile");
        listener.onComplete(downloadedFile);
    }

    @Override
    public void onError(Throwable e) {
        f.e(e, "e");
        String message = "error: " + e;
        e.printStackTrace();
        listener.onError(e);
    }
}
