/*
 * Error callback for connectServer that prints the failure's stack trace.
 */
package com.xa.xdk.emu.core

object OpenSenderError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
