/*
 * Passes a failed session start, unchanged, to onError on each update listener.
 */
package com.ralranix.agri.devices.update.core

import app.devices.update.FirmwareUpdateManager

object SessionStartError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        FirmwareUpdateManager.listeners.forEach { listener -> listener.onError(it) }
    }
}
