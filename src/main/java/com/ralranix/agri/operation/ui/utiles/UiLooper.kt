/*
 * Runs a background loop that posts a new FieldUtils object to the default EventBus about once a
 * second. start() launches the loop and keeps its task, and stop() cancels that task.
 */
package com.ralranix.agri.operation.ui.utiles

import app.task.LambdaSingleTask
import app.field2.FieldUtils
import app.service.Lifecycle2
import com.ralranix.agri.common.executor.SingleTask
import org.greenrobot.eventbus.EventBus

class UiLooper : Lifecycle2 {

    var task: SingleTask<*>? = null
    val eventBus = EventBus.getDefault()

    override fun start() {
        LambdaSingleTask {
            // Posts a UI tick event once a second until the task is cancelled
            while (true) {
                eventBus.post(FieldUtils())

                Thread.sleep(1000)

                if (it.cancelled) {
                    break
                }
            }
        }.run {
            start()
            // This reference is kept so stop() can cancel the loop; stop() does nothing if start()
            // was never called.
            task = this
        }

    }

    override fun stop() {
        task?.let {
            if (it.isRunning()) {
                it.cancel()
            }
        }
    }
}
