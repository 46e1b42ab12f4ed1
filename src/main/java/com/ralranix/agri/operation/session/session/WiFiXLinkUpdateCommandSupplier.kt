/*
 * Supplies one fixed boot frame as the packet, returning that same instance on every call.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.boot.BootFrame
import app.session.core.Packet

class WiFiXLinkUpdateCommandSupplier(private val boot: BootFrame) : () -> Packet {
    override fun invoke() = boot
}
