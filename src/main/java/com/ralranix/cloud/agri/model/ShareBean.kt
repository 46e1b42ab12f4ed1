/*
 * Immutable wrapper around one string; equality compares only that value.
 */
package com.ralranix.cloud.agri.model

data class ShareBean(
    val data: String
)
