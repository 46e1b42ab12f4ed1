/*
 * Stamps an RC pack with the session's next sequence number, advancing the counter, and takes the
 * message type from the decoder's localState.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.network.TypedResultDecoder
import app.rc.session.RCSession
import com.ralranix.agri.operation.session.protocol.rc.RCPack

class XLinkHSRcInitializer(
    private val session: RCSession,
    private val command: TypedResultDecoder<*>,
) : (RCPack) -> Unit {
    override fun invoke(pack: RCPack) {
        pack.sequence = session.packSeq++
        pack.messageType = command.localState
    }
}
