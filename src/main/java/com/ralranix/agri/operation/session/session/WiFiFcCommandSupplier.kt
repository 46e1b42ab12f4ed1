/*
 * Passes a supplier of the FC command to the wrapping function and returns whatever packet that
 * function builds, on each call.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.fc.Command
import app.session.core.Packet

class WiFiFcCommandSupplier(private val dls:(()->Packet)-> Packet, private val fcCommand: Command<*>) : () -> Packet {
    override fun invoke() = dls{fcCommand}
}
