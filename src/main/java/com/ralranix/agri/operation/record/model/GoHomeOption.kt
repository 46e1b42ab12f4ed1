package com.ralranix.agri.operation.record.model

/**
 * @param assist_point 断电续飞辅助点
 * @param assist_type 断电续飞辅助点类型
 * @param home_lat 断电续飞原点
 * @param home_lng
 * @param height 断电续飞参数配置
 * @param speed
 * @param terrain
 */
data class GoHomeOption(
    val assist_point: List<AssistPoint>,
    val assist_type: Int,
    val home_lat: Double,
    val home_lng: Double,
    val height: Int,
    val speed: Int,
    val terrain: Int,
)
