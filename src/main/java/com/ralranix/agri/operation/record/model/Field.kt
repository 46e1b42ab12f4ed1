package com.ralranix.agri.operation.record.model

/**
 * Keeps both cloud identifiers; equality needs guid, id and type to match.
 */
data class Field(
    // 云平台地块 Guid
    val guid: String,
    // 云平台地块 ID
    val id: Long,
    // 地块类型
    val type: Int,
)
