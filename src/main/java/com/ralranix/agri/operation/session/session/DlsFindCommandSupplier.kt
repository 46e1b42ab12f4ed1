/*
 * Gives xlinkhs a lambda that yields the DLS find pack and returns the packet xlinkhs produces
 * from it.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack

class DlsFindCommandSupplier(
    private val xlinkhs: (() -> Packet) -> Packet,
    private val dlsFindPack: DLSFindPack,
) : () -> Packet {
    override fun invoke(): Packet = xlinkhs { dlsFindPack }
}
