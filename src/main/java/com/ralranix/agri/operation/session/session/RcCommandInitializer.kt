package com.ralranix.agri.operation.session.session

import com.ralranix.agri.operation.session.protocol.rc.RCPack

object RcCommandInitializer : (RCPack) -> Unit {
    private var sequence = 0

    /**
     * Has no session, so it keeps its own sequence number and each pack takes the next one.
     */
    override fun invoke(pack: RCPack) {
        pack.sequence = sequence++
        pack.messageType = 1
    }
}
