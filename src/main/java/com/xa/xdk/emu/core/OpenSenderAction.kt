/*
 * Opens the debug client link for connectServer: it binds a DatagramSocket to the options'
 * remotePort and marks the link open, rejecting an already-open link and wrapping any other
 * failure in LinkException.
 */
package com.xa.xdk.emu.core

import com.ralranix.agri.common.executor.SingleTask
import java.net.DatagramSocket

object OpenSenderAction: (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val link = AppEmulatorManager.clientLink
        val options = link.options
        try {
            if (link.open) {
                throw LinkException("already opened")
            }
            link.socket = DatagramSocket(options.remotePort)
            link.open = true
        } catch (e: LinkException) {
            throw e
        } catch (e: Exception) {
            throw LinkException(e)
        }
    }
}
