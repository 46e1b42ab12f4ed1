/*
 * Pairs an integer id with a string guid.
 */
package com.ralranix.cloud.agri.model

data class SaveContractBean(
    val id: Int,
    val guid: String)
