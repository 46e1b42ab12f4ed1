/*
 * Immutable value holding guide points, their mode, three integer settings and an avoidance flag.
 */
package com.ralranix.agri.operation.record.model

data class StartOption(
    val guide_point: List<GuidePoint>,
    val guide_point_mode: Int,
    val height: Int,
    val speed: Int,
    val terrain: Int,
    val auto_obstacle_avoid: Boolean,
)
