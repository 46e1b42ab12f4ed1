/*
 * Holds one breakpoint position as latitude, longitude and height, compared by value.
 */
package com.ralranix.agri.operation.record.model

data class Breakpoint(
    val height: Double,
    val lat: Double,
    val lng: Double,
)
