/*
 * Supplies one fixed RC packet as the packet, returning that same instance on every call.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.rc.RcPacket
import app.session.core.Packet

class WiFiWgCommandSupplier(private val wg: RcPacket) : () -> Packet {
    override fun invoke() = wg
}
