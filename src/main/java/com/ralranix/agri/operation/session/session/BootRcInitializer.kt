/*
 * Fills an RC pack's sequence from the session and its message type from the command's type.
 */
package com.ralranix.agri.operation.session.session

import app.rc.session.RCSession
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand
import com.ralranix.agri.operation.session.protocol.rc.RCPack

class BootRcInitializer(
    private val session: RCSession,
    private val command: XLinkUpdateCommand<*>,
) : (RCPack) -> Unit {
    override fun invoke(pack: RCPack) {
        // The pack takes the current counter value and the session then advances, e.g. 7 goes to
        // the pack and 8 remains.
        pack.sequence = session.packSeq++
        pack.messageType = command.type
    }
}
