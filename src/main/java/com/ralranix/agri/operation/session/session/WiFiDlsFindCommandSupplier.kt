/*
 * Supplies one fixed DLS find pack as the packet, returning that same instance on every
 * invocation.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack

class WiFiDlsFindCommandSupplier(private val dlsFindPack: DLSFindPack) : () -> Packet {
    override fun invoke() = dlsFindPack
}
