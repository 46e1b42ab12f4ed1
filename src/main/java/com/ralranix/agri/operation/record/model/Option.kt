/*
 * Holds flight settings as read-only values, mixing plain numbers and flags with six nested option
 * objects.
 */
package com.ralranix.agri.operation.record.model

/**
 * Generated equals and copy cover all fifteen fields, nested options included.
 */
data class Option(
    val start: StartOption,
    val gohome: GoHomeOption,
    val speed: Double,
    val height: Double,
    val collision_protection: Boolean,
    val ground_protection: Boolean,
    val spiral_distance_above_top: Double,
    val spiral_guid: String,
    val spiral_radius: Double,
    val spiral_round: Double,
    val spiral_speed: Double,
    val terrain: TerrainOption,
    val spray: SprayOption,
    val spread: SpreadOption,
    val cannon: CannonOption
)
