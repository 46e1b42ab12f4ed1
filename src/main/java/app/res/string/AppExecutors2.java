package app.res.string;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the shared worker thread pool.
 */
public final class AppExecutors2 {

    /**
     * A fixed pool of five threads. Each AppExecutors2 instance creates its own pool, so two
     * instances never share workers.
     */
    public final Executor threadPool;

    // The executors and the handler created here are not kept.
    static {
        Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(5);
        new Handler(Looper.getMainLooper());
    }

    public AppExecutors2() {
        Executors.newSingleThreadExecutor();
        ExecutorService service = Executors.newFixedThreadPool(5);
        new Handler(Looper.getMainLooper());
        threadPool = service;
    }
}
