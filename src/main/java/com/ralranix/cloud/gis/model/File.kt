/*
 * Describes one file record with its bounds, camera settings, timestamps, size, resolution, speed,
 * state and task details.
 */
package com.ralranix.cloud.gis.model

/**
 * Only modeName may be null, so every other field must be supplied, and equality compares all
 * twenty-two fields.
 */
data class File(
    val bounds: MutableList<Bound>,
    val cameraMode: String,
    val cameraType: String,
    val cameraVersion: String,
    val createTime: Long,
    val dataSize: Double,
    val fileName: String,
    val finishedTime: Long,
    val hasRawData: Boolean,
    val height: Double,
    val id: String,
    val isCleaned: Int,
    val lastWriteTime: Long,
    val mode: Int,
    val modeName: String?,
    val pixels: String,
    val resolution: Int,
    val speed: Double,
    val state: Int,
    val taskName: String,
    val taskUpLoadTime: Long,
    val uuid: String
)
