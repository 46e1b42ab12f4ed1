/*
 * Runs session work under one shared ReentrantLock, in one of two ways: post runs it
 * asynchronously on a cached thread pool created on first use, and submit runs it synchronously on
 * the caller's thread. Because both take the same lock, at most one posted or submitted block runs
 * at a time per dispatcher.
 */
package app.rc.session;

import app.session.core.Outcome;
import app.session.core.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class SessionDispatcher implements TaskRunner {

    public ExecutorService executor;
    public ReentrantLock lock;

    @Override
    public synchronized void post(final kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "runnable");
        getOrCreateExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // The pool may run several tasks on separate threads, so this lock is what keeps
                // them in sequence with each other and with submit.
                lock.lock();
                try {
                    function0.invoke();
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    @Override
    public <T> Outcome<T> submit(kotlin.jvm.functions.Function0<? extends Outcome<T>> runnable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        lock.lock();
        try {
            return runnable.invoke();
        } finally {
            lock.unlock();
        }
    }

    public final synchronized ExecutorService getOrCreateExecutor() {
        if (this.executor == null) {
            // Core size 0 with a SynchronousQueue means each task gets an idle thread or a new
            // one, and idle threads exit after 60 seconds. The threads are non-daemon and all
            // named "Session Dispatcher".
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("Session Dispatcher", false));
        }
        ExecutorService result = this.executor;
        kotlin.jvm.internal.Intrinsics.checkNotNull(result);
        return result;
    }

    public SessionDispatcher(ExecutorService executorService, int i) {
        int defaultMask = i & 1;
        this.executor = null;
        this.lock = new ReentrantLock();
    }
}
