package com.ralranix.agri.common.executor;

import static org.junit.Assert.assertTrue;

import app.task.LambdaSingleTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The polling loops (rover data, contract sync, UGV problem monitor, ...) run while their task's
 * isRunning() holds; a free IO thread may start the body before start() has stored the subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleTaskTest {

    @Test
    public void theBodySeesItsTaskRunningBeforeStartReturns() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // the body runs inside start()
        try {
            boolean[] seen = new boolean[1];
            new LambdaSingleTask<>(task -> seen[0] = task.isRunning()).start();
            assertTrue(seen[0]);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
