/*
 * Holds a mutable list of File records plus a total stored apart from files.size.
 */
package com.ralranix.cloud.gis.model

data class FlightTaskBean(
    val files: MutableList<File>,
    val total: Int
)
