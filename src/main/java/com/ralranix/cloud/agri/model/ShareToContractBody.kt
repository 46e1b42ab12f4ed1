/*
 * contract_uid is required, and fields defaults to a new empty mutable list.
 */
package com.ralranix.cloud.agri.model

data class ShareToContractBody(
    val contract_uid: String,
    val fields: MutableList<String> = mutableListOf()
)
