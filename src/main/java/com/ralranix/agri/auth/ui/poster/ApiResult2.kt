/*
 * Same shape as ApiResult, but its integer field is named status.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class ApiResult2<T>(
    val status: Int,
    val message: String,
    val data: T
)
