/*
 * Gives xlinkhs a lambda that yields the command message and returns the packet xlinkhs produces.
 */
package com.ralranix.agri.operation.session.session

import app.rc.session.CommandMessage
import app.session.core.Packet

class XRTKCommandSupplier(
    private val xlinkhs: (() -> Packet) -> Packet,
    private val command: CommandMessage<*>,
) : () -> Packet {
    override fun invoke(): Packet = xlinkhs { command }
}
