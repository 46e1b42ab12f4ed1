/*
 * Returns the same boot frame as the packet on every invocation.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.boot.BootFrame
import app.session.core.Packet

class BootPacketSupplier(private val boot: BootFrame) : () -> Packet {
    override fun invoke(): Packet = boot
}
