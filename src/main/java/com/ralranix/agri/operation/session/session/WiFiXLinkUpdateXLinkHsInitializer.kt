package com.ralranix.agri.operation.session.session

import app.protocol.network.SocketConfig
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class WiFiXLinkUpdateXLinkHsInitializer(private val endpoint: Addressable?) :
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

        // Without an endpoint, fall back to address 10.0.0.0
        endpoint?.let {
            // A non-null endpoint that is not a socket config still sets the address but leaves
            // every other header field untouched.
            pack.address = endpoint.payload
        } ?: run {
            pack.address = SocketConfig("10.0.0.0").payload
        }
    }
}
