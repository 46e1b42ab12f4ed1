package app.download;

/** Hears a tile download: its start, each tile handled, and its end or failure. */
public interface DownloadListener {
    void onStart();

    void onProgress(DownloadProgress progress);

    void onComplete(DownloadProgress progress);

    void onError(Throwable throwable);
}
