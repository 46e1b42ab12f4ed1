/*
 * Immutable snapshot of one wireless connection's fields; all are text except the Int channel and
 * the Double receiving and transmission rates.
 */
package com.ralranix.cloud.gis.model

data class WirelessStatusBean(
    val name: String,
    val description: String,
    val guid: String,
    val mac: String,
    val status: String,
    val ssid: String,
    val bssid: String,
    val networkType: String,
    val wirelessType: String,
    val auth: String,
    val password: String,
    val conMode: String,
    val channel: Int,
    val receivingRate: Double,
    val transmissionRate: Double,
    val signal: String
)
