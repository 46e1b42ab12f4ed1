/*
 * Bundles three executors: one background thread running disk tasks one at a time in order, a pool
 * of three threads for network tasks, and one posting to the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors2 {

    public final Executor diskIO;


    public final Executor networkIO;

    public final Executor mainThread;

    public AppExecutors2() {
        this.diskIO = Executors.newSingleThreadExecutor();
        this.networkIO = Executors.newFixedThreadPool(3);
        this.mainThread = new AppExecutors2.MainThreadExecutor();
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the task, so it runs later even when called on the main thread.
            handler.post(command);
        }
    }
}
