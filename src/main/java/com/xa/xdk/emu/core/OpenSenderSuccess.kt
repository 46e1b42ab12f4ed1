/*
 * Success callback for connectServer; prints once the client opens.
 */
package com.xa.xdk.emu.core

object OpenSenderSuccess : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        println("open client")
    }
}
