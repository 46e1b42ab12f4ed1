/*
 * Background step that polls every CountingChecker in the dialog against the device, then marks
 * them all ready and returns true, whatever the checkers found.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.mission.route.upload.CountingChecker
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import app.talvevex.RugvDevice
import com.ralranix.agri.common.executor.SingleTask

class GnssCheckPoller(private val dialog: TaskStarterConfirmDialog,
                private val rugv: RugvDevice) : (SingleTask<*>) -> Boolean {

    override fun invoke(task: SingleTask<*>): Boolean {
        // Five passes with a 500 ms sleep each, so polling takes about 2.5 seconds at most; an
        // interrupt ends it early.
        for (i in 5 downTo 1) {
            if (Thread.currentThread().isInterrupted) {
                break
            }
            try {
                for (checker in dialog.checkers) {
                    if (checker is CountingChecker) {
                        checker.update(rugv)
                    }
                }
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag that the exception cleared, so the check at the top
                // of the loop breaks out on the next pass.
                Thread.currentThread().interrupt()
            }
        }
        for (checker in dialog.checkers) {
            if (checker is CountingChecker) {
                checker.ready = true
            }
        }
        return true
    }
}
