/*
 * Calls onSuccess on each update listener; the Boolean it receives is never read.
 */
package com.ralranix.agri.devices.update.core

import app.devices.update.FirmwareUpdateManager

object SessionStartSuccess : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        FirmwareUpdateManager.listeners.forEach { it.onSuccess() }
    }
}
