/*
 * Fills an XLink HS pack for RC traffic from a nullable endpoint. A socket-config endpoint
 * supplies every header field and the address, while null or any other endpoint type gets a fixed
 * set of defaults instead.
 */
package com.ralranix.agri.operation.session.session

import app.protocol.network.SocketConfig
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class WiFiRcXLinkHsInitializer(private val endpoint: Addressable?) :
        (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        if (endpoint is SocketConfig) {
            pack.dataType = 0
            pack.channel = endpoint.flags
            pack.subType = endpoint.port
            pack.ackFlag = endpoint.timeout
            pack.version = endpoint.version
            pack.sequence = endpoint.mode
            pack.flags = endpoint.channel
            pack.address = endpoint.payload
        } else {
            // No socket endpoint: fixed header values and address 10.0.0.0
            pack.dataType = 0
            // Packs 2 into the low nibble and 1 into the high nibble: (0x1 shl 4) and 0xF0 is
            // 0x10, so the channel is 0x02 or 0x10 = 0x12.
            pack.channel = (2 and 0xFF) or (0x1 shl 4 and 0xF0)
            pack.subType = 0
            pack.ackFlag = 2
            pack.version = 1
            pack.sequence = 0x1
            pack.flags = 2
            // A new SocketConfig is built on each call just to obtain the fallback payload.
            pack.address = SocketConfig("10.0.0.0").payload
        }
    }
}
