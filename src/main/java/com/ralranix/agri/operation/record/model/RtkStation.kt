/*
 * Records a station's id, device id, latitude, longitude, altitude and accuracy type code.
 */
package com.ralranix.agri.operation.record.model

data class RtkStation(
    val station_id: Int,
    val device_id: String,
    val lat: Double,
    val lng: Double,
    val alt: Double,
    val accuracy_type: Int
)
