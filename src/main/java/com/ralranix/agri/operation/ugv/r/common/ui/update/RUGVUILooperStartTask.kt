package com.ralranix.agri.operation.ugv.r.common.ui.update

import com.ralranix.agri.common.executor.SingleTask
import app.talvevex.looper.PollingConfig as UIUpdateEvent
import app.util.ByteConverter as EventPoster

object RUGVUILooperStartTask : Function1<SingleTask<*>, Unit> {
    // Posts a UI update event every 500 ms until the task is cancelled
    override fun invoke(it: SingleTask<*>) {
        // do-while posts at least once even if already cancelled, and cancellation is noticed up
        // to 500 ms late.
        do {
            EventPoster.post(UIUpdateEvent())
            Thread.sleep(500)
        } while (!it.cancelled)
    }
}
