/*
 * Process-wide executors, each built lazily on the first read of its value, so a pool that is
 * never read starts no threads. Runnables given to mainExecutor are posted through a Handler on
 * the main looper and run there later, in posting order.
 */
package com.ralranix.agri.operation.session.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors {
    /**
     * One core and one max thread over an unbounded queue, so disk tasks run one at a time in
     * submission order; callers read .value to get the pool.
     */
    @JvmField
    val diskIo = lazy { ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) }
    private val readIo = lazy { Executors.newFixedThreadPool(3) }
    private val networkIo = lazy { Executors.newFixedThreadPool(3) }
    @JvmField val workExecutor = lazy { Executors.newFixedThreadPool(3) }
    private val mainThread = lazy { MainThreadExecutor() }
    private val syncThread = lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    val mainExecutor: Executor get() = mainThread.value

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
