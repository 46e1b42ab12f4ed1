/*
 * Identifies one module of a machine, with its hardware and software versions.
 */
package com.ralranix.agri.operation.record.model

data class Module(
    // 模块 ID
    val id: String,
    // 模块类型
    val type: Int,
    val name: String,
    val hardware_version: String,
    val software_version: String,
)
