/*
 * Wraps a typed data payload with an integer code and message.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class ApiResult<T>(
    val code: Int,
    val message: String,
    val data: T
)
