package app.download2;

import app.task.TaskRunner;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask {

    public final String url;
    public final File outputFile;
    public final FileValidator filter;
    public final int bufferSize;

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
        bufferSize = 500;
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
