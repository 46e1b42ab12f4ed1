/*
 * Forwards a scan result to the holder's callback, or does nothing if it is null.
 */
package com.ralranix.agri.qrcode

import app.qrcode.QrResultHolder

class QrResultForwarder(private val holder: QrResultHolder) : (String) -> Unit {
  override fun invoke(result: String) {
    holder.callback?.invoke(result)
  }
}
