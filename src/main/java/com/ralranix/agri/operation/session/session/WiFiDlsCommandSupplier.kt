/*
 * Supplies one fixed DLS message pack as the packet, returning that same instance on every call.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack

class WiFiDlsCommandSupplier(private val dls: DLSMessagePack) : () -> Packet {
    override fun invoke() = dls
}
