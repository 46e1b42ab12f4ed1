/*
 * Supplies one fixed command message as the packet, returning that same instance on every call.
 */
package com.ralranix.agri.operation.session.session

import app.rc.session.CommandMessage
import app.session.core.Packet

class WiFiXRTKCommandSupplier(private val command: CommandMessage<*>) : () -> Packet {
    override fun invoke() = command
}
