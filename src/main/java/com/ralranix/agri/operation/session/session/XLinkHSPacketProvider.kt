/*
 * Returns the packet the shared reference holds at call time, not at construction.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Packet
import kotlin.jvm.internal.Ref

class XLinkHSPacketProvider(
    private val xlinkhs: Ref.ObjectRef<Packet>,
) : () -> Packet {
    override fun invoke(): Packet = xlinkhs.element
}
