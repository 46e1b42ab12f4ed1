/*
 * Starts the debug RPC receiver for startServer: it installs a fresh ServerRpcHandler, binds a
 * DatagramSocket to the configured port, sets running and starts receiveTask on a new thread.
 */
package com.xa.xdk.emu.core

import com.ralranix.agri.common.executor.SingleTask
import java.net.DatagramSocket
import java.net.SocketException

object StartReceiverAction : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        // The listener is replaced before the running check, so even a rejected second call swaps
        // in a new handler.
        AppEmulatorManager.debugServer.listener = ServerRpcHandler()
        val link = AppEmulatorManager.debugServer
        val options = link.options
        try {
            if (link.running) {
                throw LinkException("already opened")
            }
            // A bind failure becomes LinkException with its own message, and other exceptions are
            // wrapped below.
            val socket = try {
                DatagramSocket(options.port)
            } catch (e: SocketException) {
                throw LinkException("Open link failed.", e)
            }
            link.socket = socket
            Thread.sleep(50)
            link.running = true
            link.thread = Thread(link.receiveTask)
            link.thread!!.start()
            Thread.sleep(100)
        } catch (e: LinkException) {
            throw e
        } catch (e: Exception) {
            throw LinkException(e)
        }
    }
}
