/*
 * Holds one waypoint as a plain value: position, speed, height and heading with their type codes,
 * six integer parameters, section, reference data, hold time and spray.
 */
package com.ralranix.agri.operation.record.model

/**
 * As a data class, equality, hashing and copy cover every field.
 */
data class Waypoint(
    val index: Int,
    val type: Int,
    val lat: Double,
    val lng: Double,
    val speed: Double,
    val height: Double,
    val height_type: Int,
    val heading: Int,
    val head_type: Int,
    val param0: Int,
    val param1: Int,
    val param2: Int,
    val param3: Int,
    val param4: Int,
    val param5: Int,
    val section_index: Int,
    val hold_time: Int,
    val ref_altitude: Double,
    val ref_index: Int,
    val ref_type: Int,
    val spray: Int
)
