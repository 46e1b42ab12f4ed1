/*
 * Supplies one fixed RC pack as the packet, returning that same instance on every call.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import com.ralranix.agri.operation.session.protocol.rc.RCPack

class WiFiRcCommandSupplier(private val rc: RCPack) : () -> Packet {
    override fun invoke() = rc
}
