/*
 * Fills a DLS pack for an FC command with type 2, priority 4, version 0, the session's current
 * sequence and the command's module index as timeout. If the endpoint is a mesh endpoint, or
 * routes to one, two app key entries go into the link key.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.dls.DlsMeshEndPoint
import app.protocol.fc.Command
import app.rc.session.EndpointRouter
import app.rc.session.RCSession
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack

class FcDlsInitializer(
    private val session: RCSession,
    private val fcCommand: Command<*>,
    private val endpoint: Addressable,
) : (DLSMessagePack) -> Unit {
    override fun invoke(pack: DLSMessagePack) {
        pack.type = 2
        pack.priority = 4
        // Reads packSeq without advancing it, unlike the RC initializers, which post-increment the
        // same counter.
        pack.sequence = session.packSeq
        pack.version = 0
        pack.timeout = fcCommand.moduleIndex
        // A router is asked for its "mesh" endpoint, whose app key becomes the link key
        val meshEndpoint = when (endpoint) {
            is DlsMeshEndPoint -> endpoint
            is EndpointRouter -> endpoint.getEndpoint("mesh")
            else -> null
        }
        // Any other endpoint type, or a router without a mesh endpoint, leaves the link key as it
        // was.
        if (meshEndpoint is DlsMeshEndPoint) {
            val appKey = meshEndpoint.linkKeyStore.appKey
            val linkKey = pack.linkKey
            // Only indices 0 and 1 are copied, so both arrays must hold at least two entries.
            linkKey[0] = appKey[0]
            linkKey[1] = appKey[1]
        }
    }
}
