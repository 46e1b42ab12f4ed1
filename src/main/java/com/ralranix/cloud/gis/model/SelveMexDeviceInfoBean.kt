/*
 * Immutable device record; deviceStatus is typed Any, so readers must check its runtime type.
 */
package com.ralranix.cloud.gis.model

data class SelveMexDeviceInfoBean(
    val deviceId: String,
    val deviceStatus: Any,
    val produceDate: Long,
    val version: String,
    val wifiName: String,
    val wifiPw: String,
    val firmwareVer: String,
    val hardwareVer: String,
    val upgradeTime: Long
)
