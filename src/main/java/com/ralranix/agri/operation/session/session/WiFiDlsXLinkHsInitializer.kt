/*
 * Fills an XLink HS pack for DLS traffic by copying the endpoint payload as the address and
 * zeroing data type, leaving every other header field unchanged.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class WiFiDlsXLinkHsInitializer(private val endpoint: Addressable) :
        (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        pack.address = endpoint.payload
        pack.dataType = 0x00
    }
}
