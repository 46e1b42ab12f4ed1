/*
 * Wraps an Int status, a message and payload data of type T as an ApiResponse.
 */
package com.ralranix.cloud.agri.model

import app.cloud.res.ApiResponse

data class XagApiResult<T>(
    val status: Int,
    val message: String,
    val data: T
) : ApiResponse<T>
