/*
 * Room entity for one row of obstacle_info, keyed by string id, with a centre latitude and
 * longitude.
 */
package com.xa.kit.obstacle.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "obstacle_info"
)
data class ObstacleData(
    @PrimaryKey
    var id: String,
    var name: String,
    var type: Int,
    var center_lat: Double,
    var center_lng: Double,
    var source_id: String,
    var content: String
)
