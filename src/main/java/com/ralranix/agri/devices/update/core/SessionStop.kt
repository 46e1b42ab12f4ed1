package com.ralranix.agri.devices.update.core

import app.devices.update.FirmwareUpdateManager
import com.ralranix.agri.common.executor.SingleTask

/**
 * Returns null when no client exists, and then nothing is closed.
 */
object SessionStop : (SingleTask<*>) -> Unit? {
    override fun invoke(it: SingleTask<*>): Unit? {
        return FirmwareUpdateManager.cloudClient?.close()
    }
}
