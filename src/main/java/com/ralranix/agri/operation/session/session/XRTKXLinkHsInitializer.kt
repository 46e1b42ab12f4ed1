/*
 * Sets an XLink HS pack's address to the endpoint payload and its data type to 0, and, unlike the
 * Dls and Fc initializers, leaves the channel unset.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class XRTKXLinkHsInitializer(
    private val endpoint: Addressable,
) : (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        pack.address = endpoint.payload
        pack.dataType = 0
    }
}
