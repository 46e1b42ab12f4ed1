/*
 * Receives transfer progress from the file reader and shows it in ReadLogDialog's progress bar and
 * info text, moving each update onto the main executor before any view is touched.
 */
package app.uav.readlog;

import android.widget.ProgressBar;
import android.widget.TextView;

import session.transfer.ProgressListener;
import session.transfer.TransferStats;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.session.util.AppExecutors;

import kotlin.jvm.internal.Intrinsics;

public final class ReadProgressListener implements ProgressListener {
    public final ReadLogDialog fragment;

    public ReadProgressListener(ReadLogDialog readLogDialog) {
        this.fragment = readLogDialog;
    }

    @Override
    public void onError(int code, Throwable error) {
    }

    @Override
    public void onProgress(final TransferStats transferStats) {
        Intrinsics.checkNotNullParameter(transferStats, "progress");
        AppExecutors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                ReadLogDialog dialog = ReadProgressListener.this.fragment;
                int progressBarId = ResourceIds.progressBar;
                // The dialog's views are gone once it has been closed
                if (dialog.findCachedView(progressBarId) == null) {
                    return;
                }
                // Fetched again after the null check; this call returns the view now held in the
                // cache.
                ProgressBar progressBar = (ProgressBar) ReadProgressListener.this.fragment.findCachedView(progressBarId);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setProgress(transferStats.percent());
                // Integer division truncates: 4700 ms since lastProgress shows as 4 s.
                long seconds = (System.currentTimeMillis() - transferStats.lastProgress) / 1000;
                TextView textView = (TextView) ReadProgressListener.this.fragment.findCachedView(ResourceIds.tv_progress_info);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_progress_info");
                // Example: at 42 percent, with 420 of 1000 transferred and 4 s elapsed, the text
                // reads "42%, 420 / 1000, 4 s".
                textView.setText(new StringBuilder().append(transferStats.percent()).append("%, ").append(transferStats.transferred)
                        .append(" / ").append(transferStats.total).append(", ").append(seconds).append(" s").toString());
            }
        });
    }
}
