/*
 * Passes a supplier of the rover FC command to the wrapping function and returns the packet that
 * function builds, on each call.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.rover.FcCommand
import app.session.core.Packet

class WiFiRoverCommandSupplier(private val dls:(()->Packet)-> Packet, private val fcCommand: FcCommand<*>) : () -> Packet {
    override fun invoke() = dls{fcCommand}
}
