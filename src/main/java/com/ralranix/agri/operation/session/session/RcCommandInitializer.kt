package com.ralranix.agri.operation.session.session

import com.ralranix.agri.operation.session.protocol.rc.RCPack

object RcCommandInitializer : (RCPack) -> Unit {
    /**
     * Has no session, so the sequence number comes from the pack itself.
     */
    override fun invoke(pack: RCPack) {
        pack.sequence = pack.sequence++
        pack.messageType = 1
    }
}
