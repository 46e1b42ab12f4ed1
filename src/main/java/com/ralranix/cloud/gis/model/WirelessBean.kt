/*
 * Wraps a mutable, initially empty list of immutable Wireless entries; the list itself is
 * reassignable.
 */
package com.ralranix.cloud.gis.model

class WirelessBean {

    var wirelesses = mutableListOf<Wireless>()

    data class Wireless(
        val ssid: String,
        val password: String,
        val networkType: String,
        val auth: String,
        val encryption: String,
        val isRem: Boolean
    )
}
