/*
 * Gives xlinkhs a lambda that yields the DLS pack and returns whatever packet xlinkhs produces
 * from it.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack

class DlsCommandSupplier(
    private val xlinkhs: (() -> Packet) -> Packet,
    private val dls: DLSMessagePack,
) : () -> Packet {
    override fun invoke(): Packet = xlinkhs { dls }
}
