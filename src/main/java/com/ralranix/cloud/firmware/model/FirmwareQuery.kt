/*
 * Bundles an Int mtkey with a hardware string as one value.
 */
package com.ralranix.cloud.firmware.model

data class FirmwareQuery(
    val mtkey: Int,
    val hardware: String
)
