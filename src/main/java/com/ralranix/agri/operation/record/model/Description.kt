package com.ralranix.agri.operation.record.model

/**
 * @param crop 作物类型
 */
data class Description(
    val emulator: Boolean,
    // 合同文件 guid
    val contract_guid: String,
    val contract_id: Long,
    val task_guid: String,
    val task_id: Long,
    val contract_name: String,
    val crop: String,
)
