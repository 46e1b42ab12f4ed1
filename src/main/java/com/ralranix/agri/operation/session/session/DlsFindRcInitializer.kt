/*
 * Stamps an RC pack with the session's next sequence number, advancing the counter, and message
 * type 2.
 */
package com.ralranix.agri.operation.session.session

import app.rc.session.RCSession
import com.ralranix.agri.operation.session.protocol.rc.RCPack

class DlsFindRcInitializer(
    private val session: RCSession,
) : (RCPack) -> Unit {
    override fun invoke(pack: RCPack) {
        pack.sequence = session.packSeq++
        pack.messageType = 2
    }
}
