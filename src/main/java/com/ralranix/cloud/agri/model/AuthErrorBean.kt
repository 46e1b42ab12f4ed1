/*
 * Holds an integer status and a message string as one immutable value.
 */
package com.ralranix.cloud.agri.model

data class AuthErrorBean(
        val status: Int,
        val message: String
)
