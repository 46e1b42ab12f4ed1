/*
 * Runs a TickTimer that ticks every 1000 for the given duration. Each start cancels the earlier
 * timer first, and stop cancels the current one.
 */
package com.xa.kit.widget.xrtk

import app.task.TickTimer

class XRTKReporter(
    private val duration: Long,
    private val callback: Callback
) {

    private var timer: TickTimer? = null

    fun start() {
        timer?.cancel()
        timer = TickTimer(1000, duration) { timer, tick ->

        }.apply {
            running = false
            start()
        }
    }

    fun stop() {
        timer?.cancel()
    }

    interface Callback {

    }
}
