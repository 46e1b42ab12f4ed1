/*
 * Holds immutable identifying details of a ground station and the app it runs.
 */
package com.ralranix.agri.operation.record.model

data class GroundStation(
    // 地面站类型
    val model: String,
    val os: String,
    // App名称
    val app_name: String,
    // App版本号
    val app_version: String,
    val app_version_code: Int,
)
