/*
 * Fills an XLink HS pack for a DLS find exchange by forcing version to zero and copying the
 * endpoint payload as the address, leaving other fields alone.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack

class WiFiDlsFindXLinkHsInitializer(private val endpoint: Addressable) :
        (XLinkHSMessagePack) -> Unit {
    override fun invoke(pack: XLinkHSMessagePack) {
        pack.version = 0
        pack.address = endpoint.payload
    }
}
