/*
 * Immutable storage summary with Double space figures, Int counts and text lastModify.
 */
package com.ralranix.cloud.gis.model

data class SelveMexStatusBean(
    val usedSpace: Double,
    val lastModify: String,
    val fileQuantity: Int,
    val freeSpace: Double,
    val dirQuantity: Int,
    val totalSpace: Double
)
