/*
 * Immutable value of area, width and three estimates, with time held as a Long.
 */
package com.ralranix.agri.operation.record.model

data class Summary(
    val area_size: Double,
    val estimate_dosage: Double,
    val estimate_power: Int,
    val estimate_time: Long,
    val spay_width: Double
)
