package com.ralranix.agri.operation.record.model

/**
 * 引导点
 */
data class GuidePoint(
    val lat: Double,
    val lng: Double,
)
