/*
 * Immutable pair of a string guid and an integer id.
 */
package com.ralranix.cloud.agri.model

data class ShareLandToContractBean(
     val guid :String,
     val id :Int
)
