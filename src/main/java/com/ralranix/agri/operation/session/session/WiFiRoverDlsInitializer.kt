/*
 * Prepares a DLS pack for rover traffic with fixed type 2, priority 4, version 0 and timeout 0
 * plus the session's current sequence, then copies link-key entries from a mesh endpoint when one
 * can be resolved.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.dls.DlsLinkKeyProvider
import app.protocol.dls.DlsMeshEndPoint
import app.protocol.rover.FcCommand
import app.rc.session.EndpointRouter
import app.rc.session.WiFiSession
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack

class WiFiRoverDlsInitializer(
    private val session: WiFiSession,
    private val fcCommand: FcCommand<*>,
    private val endpoint: Addressable
) :
    (DLSMessagePack) -> Unit {
    override fun invoke(pack: DLSMessagePack) {
        pack.type = 2
        pack.priority = 4
        // The sequence is read from the session at invoke time, so each pack takes whatever value
        // the session holds then.
        pack.sequence = session.sequence
        pack.version = 0
        pack.timeout = 0
        // Resolve the mesh endpoint; anything else carries no link key
        var endpoint: Addressable? = endpoint
        if (endpoint !is DlsMeshEndPoint) {
            // A router is asked for its "mesh" endpoint, which may be missing; any other endpoint
            // type resolves to null.
            endpoint = if (endpoint is EndpointRouter) endpoint.getEndpoint("mesh") else null
        }
        // Without a link-key provider the pack's linkKey stays as it was; otherwise only indices 0
        // and 1 are copied.
        if (endpoint is DlsLinkKeyProvider) {
            val keyStore = endpoint.linkKeyStore
            pack.linkKey[0] = keyStore.appKey[0]
            pack.linkKey[1] = keyStore.appKey[1]
        }
    }
}
