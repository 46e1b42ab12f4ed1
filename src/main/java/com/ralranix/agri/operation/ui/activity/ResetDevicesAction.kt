/*
 * Task callback that clears and refreshes the device manager, then resets sensors 1 and 2 on each
 * device listed after the refresh; the task argument goes unused.
 */
package com.ralranix.agri.operation.ui.activity

import com.ralranix.agri.common.executor.SingleTask

internal class ResetDevicesAction(private val activity: OperationHomeActivity) :
    (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {

        activity.deviceManager.apply {

            clear()

            refresh()

            devices.forEach {
                it.getSensor(1).reset()
                it.getSensor(2).reset()
            }
        }
    }
}
