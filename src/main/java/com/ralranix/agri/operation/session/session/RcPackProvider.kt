/*
 * Returns the same RC payload pack as the packet on every invocation.
 */
package com.ralranix.agri.operation.session.session

import app.rc.protocol.RcPack
import app.session.core.Packet

class RcPackProvider(
    private val rcPayloadPack: RcPack,
) : () -> Packet {
    override fun invoke(): Packet = rcPayloadPack
}
