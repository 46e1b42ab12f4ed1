/*
 * Wraps an Int status, a message and data of type T as an ApiResponse.
 */
package com.ralranix.cloud.gis.model

import app.cloud.res.ApiResponse

data class GisApiResult<T>(
    val status: Int,
    val message: String,
    val data: T
) : ApiResponse<T>
