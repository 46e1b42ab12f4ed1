/*
 * Nests the FC command inside dls and the dls result inside xlinkhs, and returns the packet from
 * xlinkhs.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.fc.Command
import app.session.core.Packet

class FcCommandSupplier(
    private val xlinkhs: (() -> Packet) -> Packet,
    private val dls: (() -> Packet) -> Packet,
    private val fcCommand: Command<*>,
) : () -> Packet {
    override fun invoke(): Packet = xlinkhs { dls { fcCommand } }
}
