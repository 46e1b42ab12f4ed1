package com.ralranix.agri.operation.record.model

/**
 * 断电续飞辅助点
 */
data class AssistPoint(
    val lat: Double,
    val lng: Double,
)
