/*
 * Publishes 3, 2, 1 as progress one second apart; each sleep blocks the calling thread, about
 * three seconds in total.
 */
package com.ralranix.agri.auth.ui.poster

import android.os.SystemClock
import app.task.TaskRunner

internal object PosterCountdownTask : Function1<TaskRunner<Int, Unit>, Unit> {
    override fun invoke(p1: TaskRunner<Int, Unit>) {
        var times = 3
        while (times > 0) {
            p1.publishProgress(times)
            SystemClock.sleep(1000L)
            times--
        }
    }
}
