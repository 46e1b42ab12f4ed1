/*
 * Sets an XLink HS pack's channel to 49, its address to the endpoint's payload, and its data type
 * to 0.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class DlsXLinkHsInitializer(
    private val endpoint: Addressable,
) : (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        pack.channel = 49
        pack.address = endpoint.payload
        pack.dataType = 0
    }
}
