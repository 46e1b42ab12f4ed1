/*
 * Prepares a DLS pack to carry an FC command, setting fixed type, priority and version plus the
 * session sequence and the command's module index, then copying link-key entries from a mesh
 * endpoint when one can be found.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.dls.DlsLinkKeyProvider
import app.protocol.dls.DlsMeshEndPoint
import app.protocol.fc.Command
import app.rc.session.EndpointRouter
import app.rc.session.WiFiSession
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack

class WiFiFcDlsInitializer(
    private val session: WiFiSession,
    private val fcCommand: Command<*>,
    private val endpoint: Addressable
) :
    (DLSMessagePack) -> Unit {
    override fun invoke(pack: DLSMessagePack) {
        pack.type = 2
        pack.priority = 4
        // The sequence is read from the session at invoke time, so each pack takes whatever value
        // the session holds at that moment.
        pack.sequence = session.sequence
        pack.version = 0
        pack.timeout = fcCommand.moduleIndex
        // Resolve the mesh endpoint; anything else carries no link key
        var endpoint: Addressable? = endpoint
        if (endpoint !is DlsMeshEndPoint) {
            // A router is asked for its "mesh" endpoint, which may itself be missing; any other
            // endpoint type resolves to null.
            endpoint = if (endpoint is EndpointRouter) endpoint.getEndpoint("mesh") else null
        }
        // A mesh endpoint that does not provide link keys contributes nothing, and linkKey then
        // keeps the values the pack already held; only indices 0 and 1 are copied.
        if (endpoint is DlsLinkKeyProvider) {
            val keyStore = endpoint.linkKeyStore
            pack.linkKey[0] = keyStore.appKey[0]
            pack.linkKey[1] = keyStore.appKey[1]
        }
    }
}
