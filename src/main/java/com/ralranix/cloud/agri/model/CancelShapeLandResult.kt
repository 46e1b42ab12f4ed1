/*
 * Same five fields as BindLandResult in another order, so positional construction and componentN
 * differ.
 */
package com.ralranix.cloud.agri.model

data class CancelShapeLandResult(
        val guid: String,
        val lands: List<String>,
        val current_user_uid: String,
        val targets: List<String>,
        val type: Int

)
