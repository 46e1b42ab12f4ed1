/*
 * Immutable record of a guid, lands, targets, an integer type and current_user_uid.
 */
package com.ralranix.cloud.agri.model

data class BindLandResult(
        val guid: String,
        val lands: List<String>,
        val type: Int,
        val targets: List<String>,
        val current_user_uid: String
)
