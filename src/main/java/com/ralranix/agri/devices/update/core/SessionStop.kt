package com.ralranix.agri.devices.update.core

import app.devices.update.FirmwareUpdateManager
import app.rc.link.LinkHolder
import com.ralranix.agri.common.executor.SingleTask

/**
 * Returns null when no client exists, and then nothing is closed; the program's own link stays open.
 */
object SessionStop : (SingleTask<*>) -> Unit? {
    override fun invoke(it: SingleTask<*>): Unit? {
        return FirmwareUpdateManager.cloudClient?.takeIf { it !== LinkHolder.provider?.currentTask }?.close()
    }
}
