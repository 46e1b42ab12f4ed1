/*
 * Fills an XLink HS pack for rover traffic. A socket-config endpoint has its fields copied with a
 * remapping (flags to channel, port to subType, timeout to ackFlag, mode to sequence, channel to
 * flags), and data type is zeroed only then.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.network.SocketConfig
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class WiFiRoverXLinkHsInitializer(private val endpoint: Addressable) :
        (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        // Copy the header fields of a socket endpoint into the pack
        if (endpoint is SocketConfig) {
            pack.dataType = 0
            pack.channel = endpoint.flags
            pack.subType = endpoint.port
            pack.ackFlag = endpoint.timeout
            pack.version = endpoint.version
            pack.sequence = endpoint.mode
            pack.flags = endpoint.channel
        }
        // The address is taken from the payload for every endpoint, socket config or not.
        pack.address = endpoint.payload
    }
}
