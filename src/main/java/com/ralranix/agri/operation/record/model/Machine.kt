/*
 * Identifies one machine and carries the list of module descriptions it holds.
 */
package com.ralranix.agri.operation.record.model

data class Machine(
    // 设备 ID
    val id: String,
    val sn: String,
    // 机器类型
    val type: Int,
    val model: String,
    // 设备名称
    val name: String,
    val modules: List<Module>,
)
