/*
 * Streams a URL over HTTP into a local file on a background TaskRunner, publishing a progress
 * snapshot after each chunk read and, optionally, checking the finished file with a FileValidator.
 * start builds the runner, routes its progress, result and failure callbacks to a
 * DownloadListener, keeps it in client and starts it. The validator runs only after both streams
 * are closed, so it sees the complete file.
 */
package app.download2;

import app.task.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask {

    public final String url;
    public final File outputFile;
    public final FileValidator filter;
    public final int bufferSize;

    /**
     * Holds the runner from the most recent start call; calling start again replaces it.
     */
    public TaskRunner<?, ?> client;

    public DownloadTask(String url,
                        File outputFile,
                        FileValidator filter) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        this.url = url;
        this.outputFile = outputFile;
        // the passed filter is kept
        this.filter = filter;
        // The buffer size is fixed, so each progress event covers at most 500 bytes; a
        // 1,000,000-byte body gives at least 2,000 events.
        bufferSize = 500;
    }

    /** Downloads url into outputFile in the background, reporting progress; a file that the filter refuses is an error. */
    public TaskRunner<DownloadProgress, File> start(DownloadListener listener) {
        TaskRunner<DownloadProgress, File> task = new TaskRunner<DownloadProgress, File>() {
            @Override
            public File compute() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(outputFile)) {
                    // getContentLengthLong returns -1 when the server sends no length, and that -1
                    // is then copied into every progress snapshot.
                    long total = connection.getContentLengthLong(), done = 0;
                    byte[] buffer = new byte[bufferSize];
                    // The loop ends when read returns -1 at end of stream, or 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // A fresh object is published for each chunk, so listeners can keep a
                        // snapshot without it changing later.
                        DownloadProgress progress = new DownloadProgress();
                        // Both field pairs carry the same numbers, so a consumer may read either
                        // totalBytes/downloadedBytes or bytesFrom/bytesTo.
                        progress.totalBytes = progress.bytesFrom = total;
                        progress.downloadedBytes = progress.bytesTo = done;
                        publishProgress(progress);
                    }
                } finally {
                    // The resources declared in the try header are closed before this finally
                    // block runs, so the connection is released last.
                    connection.disconnect();
                }
                // A null filter accepts any file. The exception thrown here reaches onFailure and
                // then listener.onError, and the written file stays on disk.
                if (filter != null && !filter.accept(outputFile)) throw new IOException("downloaded file refused: " + outputFile);
                return outputFile;
            }
        };
        // The callbacks are Kotlin function types, which is why each lambda must return
        // Unit.INSTANCE.
        task.onProgress(progress -> {
            listener.onProgress(progress);
            return Unit.INSTANCE;
        });
        task.onResult(file -> {
            listener.onComplete(file);
            return Unit.INSTANCE;
        });
        task.onFailure(e -> {
            listener.onError(e);
            return Unit.INSTANCE;
        });
        client = task;
        return task.start();
    }

    public interface FileValidator {
        boolean accept(File file);
    }

    public interface DownloadListener {
        void onProgress(DownloadProgress progress);
        void onComplete(File downloadedFile);
        void onError(Throwable e);
    }

    public static final class DownloadProgress {
        public long downloadedBytes;
        public long totalBytes;
        public long bytesFrom;
        public long bytesTo;
    }
}
