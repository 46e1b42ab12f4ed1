/*
 * Fills an XLink HS pack's channel, sets its address to the endpoint payload, and sets data type
 * 0.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class FcXLinkHsInitializer(
    private val endpoint: Addressable,
) : (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        // Infix calls run left to right: (1 shl 4) and 0xf0 is 16, and 1 and 0xff is 1, so the
        // channel is 16 or 1, which is 17.
        pack.channel = (1 shl 4 and 0xf0) or (1 and 0xff)
        pack.address = endpoint.payload
        pack.dataType = 0
    }
}
