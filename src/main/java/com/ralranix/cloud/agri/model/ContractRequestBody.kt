/*
 * Mutable pair of a Long position and an Int count that defaults to 50.
 */
package com.ralranix.cloud.agri.model

data class ContractRequestBody(
        var position: Long,
        var count: Int = 50
)
