/*
 * Holds one point as altitude, latitude and longitude, all Double values.
 */
package com.ralranix.cloud.gis.model

data class Bound(
    val alt: Double,
    val lat: Double,
    val lng: Double
)
